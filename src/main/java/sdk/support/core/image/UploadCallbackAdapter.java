/*
 * OkHttp callback that passes an upload's result to an ImageManager upload callback. Network
 * failures and unsuccessful responses go to onFailure, and a successful response's body text goes
 * to onSuccess. With a null listener both paths do nothing, and the body is still closed.
 */
package sdk.support.core.image;

import com.sm.lib.image.ImageManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands an image upload's answer to its callback: the body on a successful response, else the
 * failure.
 */
public class UploadCallbackAdapter implements Callback {
    private final ImageManager.UploadImageCallback listener;

    public UploadCallbackAdapter(ImageManager.UploadImageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // try-with-resources closes the body on every path, including the early return when there
        // is no listener.
        try (ResponseBody body = response.body()) {
            if (listener == null) {
                return;
            }
            if (response.isSuccessful() && body != null) {
                listener.onSuccess(body.string());
            } else {
                // A non-success status is wrapped as a message, e.g. code 500 gives "HTTP 500".
                listener.onFailure(new IOException("HTTP " + response.code()));
            }
        } catch (IOException e) {
            // Reading the body with string() can throw while streaming; that error is reported to
            // the listener as a failure.
            listener.onFailure(e);
        }
    }
}
