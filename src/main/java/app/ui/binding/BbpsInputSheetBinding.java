/*
 * Binds the views of a bottom sheet with a title, a text input, a list, a close image and a
 * continue button. Both inflate overloads build the layout detached, attach it by hand if asked,
 * and pass the root to bind. bind looks up each child in order and throws on the first one that is
 * missing. The root must be a LinearLayout and is exposed through both getRoot and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.button.MaterialButton;

public final class BbpsInputSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatEditText mobileInput;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView inputList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  private BbpsInputSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull AppCompatEditText mobileInput,
      @NonNull ImageView closeImage, @NonNull RecyclerView inputList,
      @NonNull LinearLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mobileInput = mobileInput;
    this.closeImage = closeImage;
    this.inputList = inputList;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbpsInputSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbpsInputSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below. With attachToParent true, a null parent makes
    // that call throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_bbps_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbpsInputSheetBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Lookups run btnContinue, etInputMobile, imgClose, rvInput, tvTitle, and only the first
    // absent id is reported. If rvInput and tvTitle are both missing, the message names rvInput.
    missingId: {
      id = R.id.btnContinue;
      // The result is checked against MaterialButton when assigned, so a view of another class
      // under btnContinue raises a ClassCastException, not the missing-view error.
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etInputMobile;
      AppCompatEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rvInput;
      RecyclerView inputList = ViewBindings.findChildViewById(rootView, id);
      if (inputList == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a root that is not a LinearLayout is reported only
      // when those four children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BbpsInputSheetBinding((LinearLayout) rootView, continueButton, mobileInput,
          closeImage, inputList, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
