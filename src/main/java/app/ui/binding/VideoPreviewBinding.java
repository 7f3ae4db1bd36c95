/*
 * Binds the views of a video preview screen to typed fields: a back image, two share images, a
 * share section, a YouTube player view, and a nested binding for an included frame section.
 * inflate builds the layout detached, attaches it on request, and calls bind. bind finds each
 * child in order and throws with the first missing id's name. For secFrame it wraps the found view
 * in a ContactCardBinding, so that view's own children are reached through frameSection.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView otherShareImage;

  @NonNull
  public final ImageView whatsappShareImage;

  /**
   * A binding object, not a view; it wraps the view found under secFrame.
   */
  @NonNull
  public final ContactCardBinding frameSection;

  @NonNull
  public final LinearLayout shareSection;

  @NonNull
  public final YouTubePlayerView playerView;

  private VideoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView otherShareImage, @NonNull ImageView whatsappShareImage,
      @NonNull ContactCardBinding frameSection, @NonNull LinearLayout shareSection,
      @NonNull YouTubePlayerView playerView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.otherShareImage = otherShareImage;
    this.whatsappShareImage = whatsappShareImage;
    this.frameSection = frameSection;
    this.shareSection = shareSection;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The order is imgBack, imgOtherShare, imgWShare, secFrame, secShare, youtube_player_view. If
    // imgWShare and secShare are both missing, imgWShare is reported.
    missingId: {
      id = R.id.imgBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.imgOtherShare;
      ImageView otherShareImage = ViewBindings.findChildViewById(rootView, id);
      if (otherShareImage == null) {
        break missingId;
      }

      id = R.id.imgWShare;
      ImageView whatsappShareImage = ViewBindings.findChildViewById(rootView, id);
      if (whatsappShareImage == null) {
        break missingId;
      }

      id = R.id.secFrame;
      // Fetched as a plain View because it is only handed on to ContactCardBinding.bind. The null
      // check here reports secFrame itself as the missing id.
      View secFrame = ViewBindings.findChildViewById(rootView, id);
      if (secFrame == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here; it leaves this method directly,
      // without passing through the missing-id message below.
      ContactCardBinding frameSection = ContactCardBinding.bind(secFrame);

      id = R.id.secShare;
      LinearLayout shareSection = ViewBindings.findChildViewById(rootView, id);
      if (shareSection == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      // The assignment checks the view against YouTubePlayerView, so another class under this id
      // raises a ClassCastException.
      YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a wrong root type surfaces only when all
      // children and the nested binding succeed.
      return new VideoPreviewBinding((RelativeLayout) rootView, backImage, otherShareImage,
          whatsappShareImage, frameSection, shareSection, playerView);
    }
    // Reached only by a break, with id still holding the failed lookup; its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
