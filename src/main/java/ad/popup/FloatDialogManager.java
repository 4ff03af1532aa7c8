/*
 * Process-wide holder that keeps one DownloadFloatDialog together with its ad, control listener
 * and last progress. This lets the widget be rebuilt on another Activity through showDialog with
 * its progress restored.
 */
package ad.popup;

import android.app.Activity;

public class FloatDialogManager {
    public static FloatDialogManager instance;
    public DownloadFloatDialog dialog;
    public AdInfo2 adInfo;
    public DownloadFloatDialog.DownloadControl listener;
    /**
     * Lets a rebuilt dialog start at the last reported value; it is only updated while a dialog
     * exists.
     */
    public int progress=0;

    public static FloatDialogManager getInstance() {
        if (instance == null) {
            instance = new FloatDialogManager();
        }
        return instance;
    }




    public void show(Activity activity, AdInfo2 adInfo, DownloadFloatDialog.DownloadControl listener) {
       this.adInfo=adInfo;
        this.listener=listener;
        showDialog(activity);

    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog=null;
        }
    }

    public void pauseDialog() {
        if (dialog != null) {
            dialog.pause();
        }
    }

    public void showDialog(Activity mActivity) {
        // The old dialog is dismissed and dropped first, so each call builds a fresh dialog on
        // mActivity, and the null check below always passes.
        dismissDialog();
        if(adInfo!=null){
            if(dialog==null){
                dialog = new DownloadFloatDialog(mActivity);
            }
            dialog.showDownloading(adInfo);
            if(listener!=null){
                dialog.setControlListener(listener);
            }
            dialog.show();
            // Replays the saved progress so a re-shown dialog matches the running download; for
            // example, a saved 100 shows the install label right away.
            dialog.updateProgress(adInfo.getJumpUrl(),progress);
        }

    }

    /**
     * Progress reported while no dialog exists is dropped rather than saved.
     */
    public void updateProgress(String url,int progress){
        if(dialog!=null){
            this.progress=progress;
          dialog.updateProgress(url,progress);
        }
    }

    /**
     * Unlike dismissDialog, this also clears adInfo, so showDialog shows nothing until show is
     * called again. If no dialog exists, adInfo is kept.
     */
    public void destroy(){
        if(dialog!=null){
            dialog.dismiss();
            dialog.onDestroyed();
            dialog=null;
            adInfo=null;
        }
    }
}
