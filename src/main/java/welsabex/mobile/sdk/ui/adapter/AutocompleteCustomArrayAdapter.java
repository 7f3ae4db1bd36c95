/*
 * Feeds bank names to an autocomplete text field: each row shows one BankItem's name, and typing
 * narrows the list through a custom filter. The filter always searches tempItems, a snapshot of
 * the starting list. Matches are written back into the adapter through clear and add, which also
 * changes the items list that getView reads.
 */
package welsabex.mobile.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import resources.Id;
import resources.Layout;

import welsabex.mobile.sdk.data.BankItem;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<BankItem> {
    Context context;
    int resource, textViewResourceId;
    List<BankItem> items, tempItems, suggestions;

    public AutocompleteCustomArrayAdapter(Context context, int resource, int textViewResourceId, List<BankItem> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // Copied once here, so later clear and add calls on the adapter, which change items
        // itself, never shrink the pool that filtering searches.
        tempItems = new ArrayList<BankItem>(items);
        suggestions = new ArrayList<BankItem>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(Layout.ipay_aeps_sdk_bank_list_row, parent, false);
        }
        // Reads items rather than tempItems, so after a filter this position indexes into the
        // current matches.
        BankItem fruit = items.get(position);
        if (fruit != null) {
            TextView lblName = view.findViewById(Id.tvBank);
            if (lblName != null)
                lblName.setText(fruit.getBank());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((BankItem) resultValue).getBank();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                List<BankItem> suggestions = new ArrayList<BankItem>();
                for (BankItem fruit : tempItems) {
                    // Case-insensitive substring match: typing "nat" keeps both "National Bank"
                    // and "Punjab National Bank".
                    if (fruit.getBank().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(fruit);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields results with a count of zero, which publishResults
                // treats like no match.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<BankItem> filterList = (ArrayList<BankItem>) results.values;
            // With zero matches, the adapter keeps showing whatever list it held before.
            if (results.count > 0) {
                clear();
                for (BankItem people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
