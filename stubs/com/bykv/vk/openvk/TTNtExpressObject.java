package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the ad network SDK's express ad: a plain view, shown once rendered and attached to
 * a window. A click is the user's (a download-type ad then installs its app); a long click opens
 * the dislike choice. An interstitial shows in a dialog and, once closed, renders no more.
 */
public class TTNtExpressObject {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    private static final long APP_BYTES = 4096;
    private static final String[] DISLIKE_REASONS = {"不感兴趣"};

    public interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface NtInteractionListener extends ExpressNtInteractionListener {
        void onDismiss();
    }

    private final int interactionType;
    private final Map<String, Object> mediaExtraInfo;
    private final View view;
    private ExpressNtInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private TTVfDislike.DislikeInteractionCallback dislikeCallback;
    private Activity dislikeActivity;
    private boolean closed;
    private boolean rendered;
    private boolean shown;

    public TTNtExpressObject(Context context, int interactionType, Map<String, Object> mediaExtraInfo) {
        this.interactionType = interactionType;
        this.mediaExtraInfo = mediaExtraInfo;
        TextView adView = new TextView(context);
        adView.setText("Ad");
        adView.setOnClickListener(v -> click());
        adView.setOnLongClickListener(v -> showDislike());
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = adView;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setExpressInteractionListener(ExpressNtInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void render() {
        if (listener == null) {
            return;
        }
        if (closed) {
            listener.onRenderFail(view, "ad already closed", 1);
            return;
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        rendered = true;
        listener.onRenderSuccess(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view.isAttachedToWindow()) {
            reportShow();
        }
    }

    private void reportShow() {
        if (rendered && !shown && listener != null) {
            shown = true;
            listener.onShow(view, interactionType);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            closed = true;
            if (listener instanceof NtInteractionListener) {
                ((NtInteractionListener) listener).onDismiss();
            }
        });
        dialog.show();
    }

    private void click() {
        if (listener != null) {
            listener.onClicked(view, interactionType);
        }
        if (interactionType == INTERACTION_TYPE_DOWNLOAD && downloadListener != null) {
            downloadListener.onDownloadActive(APP_BYTES, APP_BYTES / 2);
            downloadListener.onDownloadFinished(APP_BYTES);
            downloadListener.onInstalled();
        }
    }

    private boolean showDislike() {
        if (dislikeCallback == null) {
            return false;
        }
        new AlertDialog.Builder(dislikeActivity)
                .setItems(DISLIKE_REASONS, (d, which) ->
                        dislikeCallback.onSelected(which, DISLIKE_REASONS[which], false))
                .setOnCancelListener(d -> dislikeCallback.onCancel())
                .show();
        dislikeCallback.onShow();
        return true;
    }
}
