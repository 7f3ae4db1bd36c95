/*
 * Base callback: subclasses must supply reportError, onAttach and onDetach, while the message and
 * result hooks do nothing by default.
 */
package app.view;

import app.document.ErrorInfo;
import app.document.PdfDocumentHolder;

public abstract  class ViewErrorCallback  implements ViewEvents {

     public  abstract  void reportError(ErrorInfo error_);



     public void onMessage(String message_){


     }

     public void handleResult(PdfDocumentHolder data){

     }
}
