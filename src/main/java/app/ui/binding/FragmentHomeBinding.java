/*
 * Holds typed references to the views of the fragment_home layout so callers reach them through
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which finds each
 * required child by id, wraps the secServiceLink view in its own HomeServicesItemBinding and
 * builds the instance through the private constructor. The root is a SwipeRefreshLayout and is
 * exposed twice, through getRoot and through the swipeRefresh field. Every field is final, so the
 * references stay tied to the tree they were found in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.mfpay.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object that bind stores in
   * swipeRefresh.
   */
  private final SwipeRefreshLayout rootView;

  public final LottieAnimationView animLottie;

  public final ImageView imgNotification;

  public final ImageView imgSupport;

  public final RecyclerView rvAfService;

  public final RecyclerView rvService;

  public final RelativeLayout secAddFund;

  public final LinearLayout secCommission;

  public final RelativeLayout secContainerOne;

  public final NestedScrollView secContainerTwo;

  public final RelativeLayout secMoveFund;

  public final CardView secProfilePic;

  public final RelativeLayout secQuickLink;

  /**
   * A nested binding rather than a plain view, so the views under secServiceLink are reached
   * through that object's own fields.
   */
  public final HomeServicesItemBinding secServiceLinkBinding;

  public final ShimmerFrameLayout secShimmer;

  public final ShimmerFrameLayout secShimmerBooking;

  public final ShimmerFrameLayout secShimmerExtraService;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return one SwipeRefreshLayout.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvAddFundLbl;

  public final TextView tvAepsWallet;

  public final TextView tvCommissionWallet;

  public final TextView tvLbl1;

  public final TextView tvLblOne;

  public final TextView tvLblTwo;

  public final TextView tvMainWallet;

  public final TextView tvMoveFundLbl;

  public final TextView tvReward;

  public final TextView tvSAddress;

  public final TextView tvSName;

  public final TextView tvTotalBal;

  public final TextView tvTotalBalLbl;

  public final TextView tvTxnReportBtn;

  /**
   * bind calls this only after its lookups found every view, and it passes the nested binding
   * built from secServiceLink. Many neighbouring parameters share a type, so swapping two
   * arguments would still compile and bind the wrong views.
   */
  private FragmentHomeBinding(SwipeRefreshLayout rootView,
      LottieAnimationView animLottie, ImageView imgNotification,
      ImageView imgSupport, RecyclerView rvAfService,
      RecyclerView rvService, RelativeLayout secAddFund,
      LinearLayout secCommission, RelativeLayout secContainerOne,
      NestedScrollView secContainerTwo, RelativeLayout secMoveFund,
      CardView secProfilePic, RelativeLayout secQuickLink,
      HomeServicesItemBinding secServiceLinkBinding,
      ShimmerFrameLayout secShimmer, ShimmerFrameLayout secShimmerBooking,
      ShimmerFrameLayout secShimmerExtraService, SwipeRefreshLayout swipeRefresh,
      TextView tvAddFundLbl, TextView tvAepsWallet,
      TextView tvCommissionWallet, TextView tvLbl1, TextView tvLblOne,
      TextView tvLblTwo, TextView tvMainWallet, TextView tvMoveFundLbl,
      TextView tvReward, TextView tvSAddress, TextView tvSName,
      TextView tvTotalBal, TextView tvTotalBalLbl,
      TextView tvTxnReportBtn) {
    this.rootView = rootView;
    this.animLottie = animLottie;
    this.imgNotification = imgNotification;
    this.imgSupport = imgSupport;
    this.rvAfService = rvAfService;
    this.rvService = rvService;
    this.secAddFund = secAddFund;
    this.secCommission = secCommission;
    this.secContainerOne = secContainerOne;
    this.secContainerTwo = secContainerTwo;
    this.secMoveFund = secMoveFund;
    this.secProfilePic = secProfilePic;
    this.secQuickLink = secQuickLink;
    this.secServiceLinkBinding = secServiceLinkBinding;
    this.secShimmer = secShimmer;
    this.secShimmerBooking = secShimmerBooking;
    this.secShimmerExtraService = secShimmerExtraService;
    this.swipeRefresh = swipeRefresh;
    this.tvAddFundLbl = tvAddFundLbl;
    this.tvAepsWallet = tvAepsWallet;
    this.tvCommissionWallet = tvCommissionWallet;
    this.tvLbl1 = tvLbl1;
    this.tvLblOne = tvLblOne;
    this.tvLblTwo = tvLblTwo;
    this.tvMainWallet = tvMainWallet;
    this.tvMoveFundLbl = tvMoveFundLbl;
    this.tvReward = tvReward;
    this.tvSAddress = tvSAddress;
    this.tvSName = tvSName;
    this.tvTotalBal = tvTotalBal;
    this.tvTotalBalLbl = tvTotalBalLbl;
    this.tvTxnReportBtn = tvTxnReportBtn;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers get the root without a
   * cast.
   */
  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout
    // parameters, and attaching by hand below keeps root as the layout's own view rather than the
    // parent that attaching inflation would return.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the SwipeRefreshLayout root of a fragment_home tree. Each lookup's
   * result type comes from the variable it is assigned to, so a view with a matching id but a
   * different class fails with a ClassCastException, not the missing-view error.
   */
  public static FragmentHomeBinding bind(View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by its id.
    int id;
    // A failed check leaves the block with one break, skipping the return at its end. id is
    // written before each lookup, so after a break it names the view that failed; if tvReward and
    // tvSName are both absent, tvReward is checked first and reported.
    missingId: {
      id = R.id.animLottie;
      LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      id = R.id.imgNotification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgSupport;
      ImageView imgSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgSupport == null) {
        break missingId;
      }

      id = R.id.rvAfService;
      RecyclerView rvAfService = ViewBindings.findChildViewById(rootView, id);
      if (rvAfService == null) {
        break missingId;
      }

      id = R.id.rvService;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.secAddFund;
      RelativeLayout secAddFund = ViewBindings.findChildViewById(rootView, id);
      if (secAddFund == null) {
        break missingId;
      }

      id = R.id.secCommission;
      LinearLayout secCommission = ViewBindings.findChildViewById(rootView, id);
      if (secCommission == null) {
        break missingId;
      }

      id = R.id.secContainerOne;
      RelativeLayout secContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (secContainerOne == null) {
        break missingId;
      }

      id = R.id.secContainerTwo;
      NestedScrollView secContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (secContainerTwo == null) {
        break missingId;
      }

      id = R.id.secMoveFund;
      RelativeLayout secMoveFund = ViewBindings.findChildViewById(rootView, id);
      if (secMoveFund == null) {
        break missingId;
      }

      id = R.id.secProfilePic;
      CardView secProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (secProfilePic == null) {
        break missingId;
      }

      id = R.id.secQuickLink;
      RelativeLayout secQuickLink = ViewBindings.findChildViewById(rootView, id);
      if (secQuickLink == null) {
        break missingId;
      }

      id = R.id.secServiceLink;
      View secServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (secServiceLink == null) {
        break missingId;
      }
      // The found view is handed to HomeServicesItemBinding.bind, and the resulting binding, not
      // the raw view, goes to the constructor.
      HomeServicesItemBinding binding_secServiceLink = HomeServicesItemBinding.bind(secServiceLink);

      id = R.id.secShimmer;
      ShimmerFrameLayout secShimmer = ViewBindings.findChildViewById(rootView, id);
      if (secShimmer == null) {
        break missingId;
      }

      id = R.id.secShimmerBooking;
      ShimmerFrameLayout secShimmerBooking = ViewBindings.findChildViewById(rootView, id);
      if (secShimmerBooking == null) {
        break missingId;
      }

      id = R.id.secShimmerExtraService;
      ShimmerFrameLayout secShimmerExtraService = ViewBindings.findChildViewById(rootView, id);
      if (secShimmerExtraService == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself is the swipe-refresh view. If bind
      // was given a root of another type, this cast throws, but only after the sixteen lookups
      // above have all found their views.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvAddFundLbl;
      TextView tvAddFundLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFundLbl == null) {
        break missingId;
      }

      id = R.id.tvAepsWallet;
      TextView tvAepsWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvAepsWallet == null) {
        break missingId;
      }

      id = R.id.tvCommissionWallet;
      TextView tvCommissionWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionWallet == null) {
        break missingId;
      }

      id = R.id.tvLbl1;
      TextView tvLbl1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLbl1 == null) {
        break missingId;
      }

      id = R.id.tvLblOne;
      TextView tvLblOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLblOne == null) {
        break missingId;
      }

      id = R.id.tvLblTwo;
      TextView tvLblTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLblTwo == null) {
        break missingId;
      }

      id = R.id.tvMainWallet;
      TextView tvMainWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWallet == null) {
        break missingId;
      }

      id = R.id.tvMoveFundLbl;
      TextView tvMoveFundLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveFundLbl == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvSAddress;
      TextView tvSAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSAddress == null) {
        break missingId;
      }

      id = R.id.tvSName;
      TextView tvSName = ViewBindings.findChildViewById(rootView, id);
      if (tvSName == null) {
        break missingId;
      }

      id = R.id.tvTotalBal;
      TextView tvTotalBal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBal == null) {
        break missingId;
      }

      id = R.id.tvTotalBalLbl;
      TextView tvTotalBalLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalLbl == null) {
        break missingId;
      }

      id = R.id.tvTxnReportBtn;
      TextView tvTxnReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnReportBtn == null) {
        break missingId;
      }

      // Reached only when every check above passed; rootView goes in both as the root and, through
      // swipeRefresh, as a field.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, animLottie, imgNotification,
          imgSupport, rvAfService, rvService, secAddFund, secCommission, secContainerOne,
          secContainerTwo, secMoveFund, secProfilePic, secQuickLink,
          binding_secServiceLink, secShimmer, secShimmerBooking, secShimmerExtraService,
          swipeRefresh, tvAddFundLbl, tvAepsWallet, tvCommissionWallet, tvLbl1, tvLblOne, tvLblTwo,
          tvMainWallet, tvMoveFundLbl, tvReward, tvSAddress, tvSName, tvTotalBal, tvTotalBalLbl,
          tvTxnReportBtn);
    }
    // Runs only after a break; it turns the numeric id into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
