/*
 * Binds the views of a bottom sheet form for bank details to typed fields. The form has four text
 * inputs, cancel and continue buttons, a section layout and a title. inflate creates the layout
 * without attaching it, attaches it by hand when asked, and then calls bind. bind resolves each
 * child id in a fixed order. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class BottomAddBankBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which is cast to LinearLayout only after all eight child lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText accountNumberInput;

  @NonNull
  public final EditText bankNameInput;

  @NonNull
  public final EditText ifscInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout senderSection;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once every lookup has passed, so none of these fields is ever null.
   */
  private BottomAddBankBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton continueButton,
      @NonNull EditText accountNumberInput, @NonNull EditText bankNameInput,
      @NonNull EditText ifscInput, @NonNull EditText nameInput,
      @NonNull LinearLayout senderSection, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.accountNumberInput = accountNumberInput;
    this.bankNameInput = bankNameInput;
    this.ifscInput = ifscInput;
    this.nameInput = nameInput;
    this.senderSection = senderSection;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; that is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAddBankBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The order is btnCancel, btnContinue, etAccountNumber, etBankName, etIfsc, etName,
    // senderLinear, tvTitle. If etIfsc and tvTitle are both missing, the break at etIfsc comes
    // first and only etIfsc is named.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      // Declared as AppCompatButton. A view of another class under btnContinue fails the implicit
      // cast with a ClassCastException instead of reaching the missing-view path.
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      EditText accountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText bankNameInput = ViewBindings.findChildViewById(rootView, id);
      if (bankNameInput == null) {
        break missingId;
      }

      id = R.id.etIfsc;
      EditText ifscInput = ViewBindings.findChildViewById(rootView, id);
      if (ifscInput == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.senderLinear;
      LinearLayout senderSection = ViewBindings.findChildViewById(rootView, id);
      if (senderSection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup, so a wrong root type shows up only when
      // all children are present.
      return new BottomAddBankBinding((LinearLayout) rootView, cancelButton, continueButton,
          accountNumberInput, bankNameInput, ifscInput, nameInput, senderSection, title);
    }
    // id holds the id of the lookup that broke out; its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
