/*
 * Draws each spinner row from a fixed list through two functions supplied by the caller. inflate
 * builds a row binding under the spinner, and bind copies the item at that position into it before
 * the root view is returned.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.viewbinding.ViewBinding

/**
 * Spinner adapter whose rows are view bindings: inflate makes a row, bind fills it with its item.
 */
class BindableSpinnerAdapter<T, VB : ViewBinding>(
    context: Context,
    private val items: List<T>,
    private val inflate: (LayoutInflater, ViewGroup) -> VB,
    private val bind: (T, VB) -> Unit
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    /**
     * Row ids are just positions, so an item's id follows its index in items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = inflate(inflater, parent)
        bind(items[position], binding)
        return binding.root
    }

    /**
     * Drop-down rows are built exactly like the selected view, so both use the same row layout and
     * bind function.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)
}
