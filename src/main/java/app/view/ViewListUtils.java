/*
 * Filters a view list down to its non-null entries, measuring each view's root first and reporting
 * failures to an optional callback.
 */
package app.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.document.ErrorInfo;

public class ViewListUtils {


    public static List<View> getViewList(List<View> viewL,ViewErrorCallback mCallback) {
        List<View> views = new ArrayList<View>();
        // One try wraps the whole loop, so a failure stops it and returns the views added so far;
        // a null list gives an empty list.
        try {
            for (View v : viewL) {

                if(v != null){
                    v.getRootView().measure(0, 0);
                    views.add(v);
                }

            }
        } catch (Exception e) {
            if(mCallback != null) mCallback.reportError(new ErrorInfo(e,"Error is happening in getViewListMeasuringRoot() while creating Java's view object(s) from view ids"));
        }
        return views;
    }
}
