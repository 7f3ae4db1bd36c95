/*
 * Binds layout_bottom_sheet_share: a RelativeLayout root holding SMS, WhatsApp and other-share
 * buttons with their icons, a mobile-number EditText, several LinearLayout sections, a
 * RelativeLayout secLoader, a title and a nested contact card. bind checks fourteen ids in order
 * and hands the view found for secFrame to ContactCardBinding.bind. The result therefore reaches
 * both this sheet's views and the card's. A single missing view at either level stops construction
 * with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class ShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOtherOpen;

  @NonNull
  public final AppCompatButton btnSms;

  @NonNull
  public final AppCompatButton btnWhatsApp;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imgSms;

  @NonNull
  public final ImageView imgWhatsApp;

  @NonNull
  public final LinearLayout secButtons;

  /**
   * This field has the same ContactCardBinding type as in ImagePreviewBinding, so card code can
   * take either field; each binding holds its own instance over its own views.
   */
  @NonNull
  public final ContactCardBinding secFrame;

  @NonNull
  public final RelativeLayout secLoader;

  @NonNull
  public final LinearLayout secOther;

  @NonNull
  public final LinearLayout secShareCustomer;

  @NonNull
  public final LinearLayout secShareNetwork;

  @NonNull
  public final LinearLayout secWithCustomer;

  @NonNull
  public final TextView tvTitle;

  private ShareBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOtherOpen, @NonNull AppCompatButton btnSms,
      @NonNull AppCompatButton btnWhatsApp, @NonNull EditText etMobile,
      @NonNull ImageView imgSms, @NonNull ImageView imgWhatsApp, @NonNull LinearLayout secButtons,
      @NonNull ContactCardBinding secFrame, @NonNull RelativeLayout secLoader,
      @NonNull LinearLayout secOther, @NonNull LinearLayout secShareCustomer,
      @NonNull LinearLayout secShareNetwork, @NonNull LinearLayout secWithCustomer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOtherOpen = btnOtherOpen;
    this.btnSms = btnSms;
    this.btnWhatsApp = btnWhatsApp;
    this.etMobile = etMobile;
    this.imgSms = imgSms;
    this.imgWhatsApp = imgWhatsApp;
    this.secButtons = secButtons;
    this.secFrame = secFrame;
    this.secLoader = secLoader;
    this.secOther = secOther;
    this.secShareCustomer = secShareCustomer;
    this.secShareNetwork = secShareNetwork;
    this.secWithCustomer = secWithCustomer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent: the root's layout_ attributes are ignored, and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnOtherOpen;
      AppCompatButton btnOtherOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherOpen == null) {
        break missingId;
      }

      id = R.id.btnSms;
      AppCompatButton btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      AppCompatButton btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.imgSms;
      ImageView imgSms = ViewBindings.findChildViewById(rootView, id);
      if (imgSms == null) {
        break missingId;
      }

      // The resource id is spelled imgwhatsApp while the field is imgWhatsApp, so a search for the
      // field name in the layout will not find this id.
      id = R.id.imgwhatsApp;
      ImageView imgWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsApp == null) {
        break missingId;
      }

      id = R.id.secButtons;
      LinearLayout secButtons = ViewBindings.findChildViewById(rootView, id);
      if (secButtons == null) {
        break missingId;
      }

      id = R.id.secFrame;
      // Kept as a plain View because only ContactCardBinding.bind needs its type, and that method
      // casts it to LinearLayout.
      View secFrame = ViewBindings.findChildViewById(rootView, id);
      if (secFrame == null) {
        break missingId;
      }
      // A missing card child throws from inside ContactCardBinding.bind with the card's id. At
      // that point the seven lookups before secFrame have run, and the six after it, from
      // secLoader to tvTitle, never do.
      ContactCardBinding binding_secFrame = ContactCardBinding.bind(secFrame);

      id = R.id.secLoader;
      RelativeLayout secLoader = ViewBindings.findChildViewById(rootView, id);
      if (secLoader == null) {
        break missingId;
      }

      id = R.id.secOther;
      LinearLayout secOther = ViewBindings.findChildViewById(rootView, id);
      if (secOther == null) {
        break missingId;
      }

      id = R.id.secShareCustomer;
      LinearLayout secShareCustomer = ViewBindings.findChildViewById(rootView, id);
      if (secShareCustomer == null) {
        break missingId;
      }

      id = R.id.secShareNetwork;
      LinearLayout secShareNetwork = ViewBindings.findChildViewById(rootView, id);
      if (secShareNetwork == null) {
        break missingId;
      }

      id = R.id.secWithCustomer;
      LinearLayout secWithCustomer = ViewBindings.findChildViewById(rootView, id);
      if (secWithCustomer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The fifteen constructor arguments must stay in a fixed order. Three AppCompatButtons and
      // four LinearLayouts sit in runs of the same type, so a reorder still compiles and binds the
      // wrong view to a field.
      return new ShareBottomSheetBinding((RelativeLayout) rootView, btnOtherOpen, btnSms,
          btnWhatsApp, etMobile, imgSms, imgWhatsApp, secButtons, binding_secFrame, secLoader,
          secOther, secShareCustomer, secShareNetwork, secWithCustomer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when one of the direct lookups returns null; a missing view inside the nested
    // card is reported by ContactCardBinding's own throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
