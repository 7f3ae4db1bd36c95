package app.view;

import u2.PrintServiceBroadcastReceiver;
import u2.ViewResult;

public abstract  class ViewErrorCallback  implements ViewEvents {

     public  abstract  void reportError(PrintServiceBroadcastReceiver error_);



     /**
      * Optional hook, left empty so that subclasses override it only when they need messages.
      */
     public void onMessage(String message_){


     }

     public void handleResult(ViewResult data){

     }
}
