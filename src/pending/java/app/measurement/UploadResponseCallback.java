/*
 * Response callback that forwards an upload result to the owning context, together with the URI
 * string and the trigger URI list captured at construction.
 */
package app.measurement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class UploadResponseCallback implements ResponseCallback {
   public final String uriString;
   public final ArrayList triggerUris;
   public final MeasurementContext owner;

   public UploadResponseCallback(MeasurementContext owner, String uriString, ArrayList triggerUris) {
      this.uriString = uriString;
      this.triggerUris = triggerUris;
      this.owner = owner;
   }

   @Override
   public final void onResponse(String url, int status, IOException error, byte[] body, Map headers) {
      ArrayList triggerUris = this.triggerUris;
      // The url and headers arguments are not passed on, and the first argument is always true.
      this.owner.onUploadResponse(true, status, error, body, this.uriString, triggerUris);
   }
}
