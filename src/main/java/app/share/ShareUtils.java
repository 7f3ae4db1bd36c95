/*
 * Builds and launches Android share intents for text, images and product promotions, aimed at
 * WhatsApp (consumer app first, then WhatsApp Business), SMS or any app that accepts images. The
 * static helpers are layered: `shareBottomSheet` and `shareImageFromUrl` produce content, and the
 * click handlers and callbacks pass it down to `sendWhatsAppWithImage`, `shareImage` or a SENDTO
 * intent. The bottom sheet shares one `StringBuilder` of message text and one view binding with
 * all of its click handlers. Each image share first passes the sheet's card view to
 * `ImagePicker.shareView`, whose callback delivers the Uri that the intent attaches. The
 * remote-image path downloads on an io thread and shares on the main thread.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.mfpay.R;
import com.app.mfpay.model.AFProductDetails;
import com.app.mfpay.model.GoalBenefitsItem;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.ShareBottomSheetBinding;
import app.preference.PreferenceUtil;
import utils.ViewUtils;
import app.share2.ImagePicker;
import app.share2.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Stateless holder of static helpers; every method takes the calling Activity as its first or
 * context argument and keeps nothing between calls.
 */
public final class ShareUtils {

    /**
     * The uri argument is a package name such as "com.whatsapp"; the result comes only from
     * whether getPackageInfo finds it, since isInstalled stays true and the sole false path is
     * NameNotFoundException.
     */
    public static final boolean isAppInstalled(Activity activity, String uri) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        PackageManager pm = activity.getPackageManager();
        boolean isInstalled = true;
        Intrinsics.checkNotNullExpressionValue(pm, "packageManager");

        try {
            pm.getPackageInfo(uri, 1);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return isInstalled;
    }

    /**
     * Loads imageUrl into a Bitmap, saves it to the media store and shares the resulting content
     * Uri, either to WhatsApp with no number or through the generic image share. The method
     * returns before any of this happens.
     */
    @SuppressLint("CheckResult") public static final void shareImageFromUrl(final Activity activity, final String shareText, final String imageUrl, boolean whatsApp) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(shareText, "shareText");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");

        try {
            // Downloads the image in the background, then shares it on the main thread.
            Single.just(imageUrl).subscribeOn(Schedulers.io()).map(new Function() {
                public final Bitmap loadBitmap(String s) throws InterruptedException, ExecutionException {
                    Intrinsics.checkNotNullParameter(s, "s");
                    // submit().get() blocks the io thread until Glide finishes; a load failure
                    // surfaces as an exception and goes to ThrowableSink, so nothing is saved or
                    // shared and the caller is not told.
                    return (Bitmap)Glide.with(activity).asBitmap().load(s).submit().get();
                }

                @Override
                public Object apply(Object url) throws InterruptedException, ExecutionException {
                    return this.loadBitmap((String)url);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                public final void shareBitmap(Bitmap bitmap) {
                    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                    // insertImage returns a content Uri string for a new gallery entry titled "t"
                    // with description "d"; every call adds another entry, even for the same
                    // imageUrl.
                    String s = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "t", "d");
                    Intrinsics.checkNotNullExpressionValue(s, "insertImage(contentResolver, bitmap, \"t\", \"d\")");
                    // whatsApp picks the target: true goes through the WhatsApp helper with an
                    // empty number, false through shareImage, which lets the user choose the app.
                    if (whatsApp) {
                        Activity target = activity;
                        String text = shareText;
                        Uri imageUri = Uri.parse(s);
                        Intrinsics.checkNotNullExpressionValue(imageUri, "parse(s)");
                        sendWhatsAppWithImage(target, "", text, imageUri);
                    } else {
                        Activity target = activity;
                        String text = shareText;
                        Uri imageUri = Uri.parse(s);
                        Intrinsics.checkNotNullExpressionValue(imageUri, "parse(s)");
                        shareImage(target, text, imageUri);
                    }

                }

                @Override
                public void accept(Object bitmap) {
                    this.shareBitmap((Bitmap)bitmap);
                }
            }, ThrowableSink.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends plain text to WhatsApp. It targets "com.whatsapp" when installed, else
     * "com.whatsapp.w4b", else shows a toast and returns without starting anything.
     */
    public static final void sendWhatsAppText(Activity activity, String smsNumber, String text) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(smsNumber, "smsNumber");
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            // The MAIN action given here is replaced by SEND on the next line, so only SEND
            // reaches the system.
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.TEXT", text);
            sendIntent.putExtra("jid", smsNumber + "@s.whatsapp.net");
            if (isAppInstalled(activity, "com.whatsapp")) {
                sendIntent.setPackage("com.whatsapp");
            } else {
                if (!isAppInstalled(activity, "com.whatsapp.w4b")) {
                    Toast.makeText(activity, "Whatsapp not installed in device", Toast.LENGTH_SHORT).show();
                    return;
                }

                sendIntent.setPackage("com.whatsapp.w4b");
            }

            // Any exception from startActivity, such as no matching activity, lands in the empty
            // catch below, so the caller gets no signal that sharing failed.
            activity.startActivity(sendIntent);
        } catch (Exception e) {
        }

    }

    /**
     * Same package selection and jid building as sendWhatsAppText, with the image Uri added as
     * EXTRA_STREAM; both bottom sheet WhatsApp paths and the remote-image path end here.
     */
    public static final void sendWhatsAppWithImage(Activity activity, String smsNumber, String text, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(smsNumber, "smsNumber");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.TEXT", text);
            sendIntent.putExtra("android.intent.extra.STREAM", uri);
            // The receiving app gets read permission on the attached URI; without it the image may
            // not open.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra("jid", smsNumber + "@s.whatsapp.net");
            // Check order sets priority: when both apps are installed, the consumer app is chosen
            // and WhatsApp Business is never tried.
            if (isAppInstalled(activity, "com.whatsapp")) {
                sendIntent.setPackage("com.whatsapp");
            } else {
                if (!isAppInstalled(activity, "com.whatsapp.w4b")) {
                    Toast.makeText(activity, "Whatsapp not installed in device", Toast.LENGTH_SHORT).show();
                    return;
                }

                sendIntent.setPackage("com.whatsapp.w4b");
            }

            activity.startActivity(sendIntent);
        } catch (Exception e) {
        }

    }

    public static final void shareImage(Activity activity, String shareText, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(shareText, "shareText");
        Intrinsics.checkNotNullParameter(uri, "uri");

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * Builds and shows a bottom sheet for promoting a product. A card holds the product's first
     * image plus the stored user name and mobile, and two tabs switch between sharing to the
     * user's network and sharing with a typed customer number. Every share button reads the same
     * message text.
     */
    public static final void shareBottomSheet(Activity activity, AFProductDetails product) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(product, "product");
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity, R.style.BottomCurvedSheetDialogTheme);
        final ShareBottomSheetBinding dBinding = ShareBottomSheetBinding.inflate(bottomSheet.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dBinding, "inflate(bottomSheet.layoutInflater)");
        // Name and contact come from stored preferences under "user_name" and "user_mobile", so
        // the card shows whatever was last saved there.
        dBinding.secFrame.tvName.setText(PreferenceUtil.getString("user_name"));
        dBinding.secFrame.tvContact.setText(PreferenceUtil.getString("user_mobile"));
        List images = product.getImages();
        Intrinsics.checkNotNull(images);
        // Only the first image is used: a null list fails the check above, an empty list throws
        // IndexOutOfBoundsException, and a null url becomes the string "null" through the
        // concatenation.
        String mPBanner = "" + ((GoalBenefitsItem)images.get(0)).getUrl();
        RelativeLayout secLoader = dBinding.secLoader;
        Intrinsics.checkNotNullExpressionValue(secLoader, "dBinding.secLoader");
        // The loader is shown before loading starts; the callback passed to loadImage hides it
        // again.
        ViewUtils.show(secLoader);
        Logger.log("bottom sheet banner : " + mPBanner);
        ImageView imgBanner = dBinding.secFrame.imgBanner;
        Intrinsics.checkNotNullExpressionValue(imgBanner, "dBinding.secFrame.imgBanner");
        ViewUtils.loadImage(imgBanner, "" + mPBanner, (Function0)(new Function0() {
            public final void hideLoader() {
                RelativeLayout loader = dBinding.secLoader;
                Intrinsics.checkNotNullExpressionValue(loader, "dBinding.secLoader");
                ViewUtils.hide(loader);
            }

            public Object invoke() {
                this.hideLoader();
                return Unit.INSTANCE;
            }
        }));
        bottomSheet.setContentView((View)dBinding.getRoot());
        // With share content "Invest now" and link "L", the text becomes "Invest now\nClick Here
        // L\n"; the handlers below read it only through toString, so they all send the same text.
        StringBuilder shareContent = new StringBuilder();
        shareContent.append(product.getShareContent());
        shareContent.append("\n");
        String link = "Click Here  " + product.getLink();
        shareContent.append(link);
        shareContent.append("\n");
        Logger.log("Link: " + link);
        dBinding.tvTitle.setText("Sell " + product.getName());
        // The two tab handlers each restyle both tabs and swap visibility, so exactly one of
        // secOther and secWithCustomer is visible after any click.
        dBinding.secShareNetwork.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ShareUtils.selectTabOne(dBinding, it);
            }
        }));
        dBinding.secShareCustomer.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ShareUtils.selectTabTwo(dBinding, it);
            }
        }));
        // btnWhatsApp sends to the number typed in etMobile and checks first that WhatsApp is
        // installed; imgWhatsApp below sends with no number and relies on the toast inside
        // sendWhatsAppWithImage instead.
        dBinding.btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                shareViaWhatsApp(activity, dBinding, shareContent, it);
            }
        });
        dBinding.btnSms.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ShareUtils.shareViaSms(dBinding, shareContent, activity, it);
            }
        });
        dBinding.imgWhatsApp.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                prepareWhatsAppShare(dBinding, activity, shareContent, it);
            }
        });
        dBinding.imgSms.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ShareUtils.shareViaSmsApp(shareContent, activity, it);
            }
        });
        // btnOtherOpen shares the rendered card through the app chooser instead of a fixed app.
        dBinding.btnOtherOpen.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                prepareImageShare(dBinding, activity, shareContent, it);
            }
        });
        // Everything is wired before show, so no button is live without its handler.
        bottomSheet.show();
    }

    /**
     * Network tab: highlights secShareNetwork, greys secShareCustomer, shows the options that need
     * no number and hides the customer-number section.
     */
    private static final void selectTabOne(ShareBottomSheetBinding dBinding, View it) {
        Intrinsics.checkNotNullParameter(dBinding, "dBinding");
        dBinding.secShareCustomer.setBackgroundResource(R.drawable.bg_gray_radius_semi_border);
        dBinding.secShareNetwork.setBackgroundResource(R.drawable.bg_primary_radius_semi_border);
        dBinding.secOther.setVisibility(View.VISIBLE);
        dBinding.secWithCustomer.setVisibility(View.GONE);
    }

    /**
     * Customer tab, the mirror of selectTabOne: highlights secShareCustomer and shows the
     * secWithCustomer section that holds the number field.
     */
    private static final void selectTabTwo(ShareBottomSheetBinding dBinding, View it) {
        Intrinsics.checkNotNullParameter(dBinding, "dBinding");
        dBinding.secShareNetwork.setBackgroundResource(R.drawable.bg_gray_radius_semi_border);
        dBinding.secShareCustomer.setBackgroundResource(R.drawable.bg_primary_radius_semi_border);
        dBinding.secOther.setVisibility(View.GONE);
        dBinding.secWithCustomer.setVisibility(View.VISIBLE);
    }

    /**
     * Only checks whether either WhatsApp package is present; the actual package choice is
     * repeated later inside sendWhatsAppWithImage.
     */
    private static final void shareViaWhatsApp(Activity activity, ShareBottomSheetBinding dBinding, StringBuilder shareContent, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dBinding, "dBinding");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        boolean isInstalled = isAppInstalled(activity, "com.whatsapp");
        if (!isInstalled) {
            isInstalled = isAppInstalled(activity, "com.whatsapp.w4b");
        }

        if (isInstalled) {
            (new ImagePicker(uri -> sendWhatsAppToNumber(activity, dBinding, shareContent, uri))).shareView(dBinding.secFrame.getRoot(), activity);
        } else {
            // Neither WhatsApp nor WhatsApp Business is installed: open its store page.
            Uri storeUri = Uri.parse("market://details?id=com.whatsapp");
            // Opens the store listing through the market scheme. This call has no surrounding
            // catch.
            activity.startActivity(new Intent("android.intent.action.VIEW", storeUri));
        }

    }

    /**
     * The recipient is whatever text etMobile holds when the button is pressed, appended to
     * "smsto:"; the message goes in the "sms_body" extra.
     */
    private static final void shareViaSms(ShareBottomSheetBinding dBinding, StringBuilder shareContent, Activity activity, View it) {
        Intrinsics.checkNotNullParameter(dBinding, "dBinding");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent sms_intent = new Intent("android.intent.action.SENDTO");
        sms_intent.setData(Uri.parse("smsto:" + dBinding.etMobile.getText()));
        sms_intent.putExtra("sms_body", shareContent.toString());
        activity.startActivity(sms_intent);
    }

    /**
     * Renders the card through ImagePicker and, once its Uri arrives, sends image and text to
     * WhatsApp with no number, so the user picks the chat.
     */
    private static final void prepareWhatsAppShare(ShareBottomSheetBinding dBinding, Activity activity, StringBuilder shareContent, View it) {
        Intrinsics.checkNotNullParameter(dBinding, "dBinding");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        (new ImagePicker(uri -> onImageReadyForWhatsApp(activity, shareContent, uri))).shareView(dBinding.secFrame.getRoot(), activity);
    }

    /**
     * ImagePicker callback for the no-number WhatsApp path; it converts the shared builder to text
     * when the Uri arrives.
     */
    private static final void onImageReadyForWhatsApp(Activity activity, StringBuilder shareContent, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        String content = shareContent.toString();
        Intrinsics.checkNotNullExpressionValue(content, "shareContent.toString()");
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        sendWhatsAppWithImage(activity, "", content, uri);
    }

    /**
     * Same as shareViaSms but with a bare "smsto:" Uri, so no recipient is filled in and the user
     * chooses one in the SMS app.
     */
    private static final void shareViaSmsApp(StringBuilder shareContent, Activity activity, View it) {
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent sms_intent = new Intent("android.intent.action.SENDTO");
        sms_intent.setData(Uri.parse("smsto:"));
        sms_intent.putExtra("sms_body", shareContent.toString());
        activity.startActivity(sms_intent);
    }

    /**
     * Renders the card through ImagePicker and hands the resulting Uri to the generic image share.
     */
    private static final void prepareImageShare(ShareBottomSheetBinding dBinding, Activity activity, StringBuilder shareContent, View it) {
        Intrinsics.checkNotNullParameter(dBinding, "dBinding");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        (new ImagePicker(uri -> onImageReadyForShare(activity, shareContent, uri))).shareView(dBinding.secFrame.getRoot(), activity);
    }

    /**
     * ImagePicker callback for the chooser path; it passes the text and Uri to shareImage.
     */
    private static final void onImageReadyForShare(Activity activity, StringBuilder shareContent, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        String content = shareContent.toString();
        Intrinsics.checkNotNullExpressionValue(content, "shareContent.toString()");
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        shareImage(activity, content, uri);
    }

    /**
     * etMobile is read when ImagePicker's callback runs, not when the button was clicked, so an
     * edit made in between changes the recipient.
     */
    private static final void sendWhatsAppToNumber(Activity activity, ShareBottomSheetBinding dBinding, StringBuilder shareContent, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dBinding, "dBinding");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        String mobile = dBinding.etMobile.getText().toString();
        String content = shareContent.toString();
        Intrinsics.checkNotNullExpressionValue(content, "shareContent.toString()");
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        sendWhatsAppWithImage(activity, mobile, content, uri);
    }
}
