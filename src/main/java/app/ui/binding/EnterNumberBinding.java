/*
 * Binds a screen with a back image, a title, one number input and a continue button. inflate
 * creates the layout and bind resolves the four views in order. bind produces a binding only when
 * every view is present; otherwise it throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * Binding for R.layout.activity_enter_number.
 */
public final class EnterNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvTitle;

  private EnterNumberBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnContinue, @NonNull EditText etNumber, @NonNull ImageView imgBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etNumber = etNumber;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: inflation gives the root no LayoutParams from its layout_ attributes, as
    // suits a whole-screen content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the layout root, not parent, is returned, then added
    // to parent when asked.
    View root = inflater.inflate(R.layout.activity_enter_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterNumberBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If btnContinue is found but etNumber is not, the block exits
    // with id set to R.id.etNumber and the error names it.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found, and the root must be a LinearLayout.
      return new EnterNumberBinding((LinearLayout) rootView, btnContinue, etNumber, imgBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
