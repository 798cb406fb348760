/*
 * Walks the user through a fixed chain of runtime permission requests: coarse location (code 2),
 * external storage (3), phone calls (4), SMS receipt (5) and audio recording (6). A step whose
 * permission is already granted skips straight to the next step. Otherwise it asks and stops until
 * the activity forwards the result. onRequestPermissionsResult then moves to the following step
 * whatever the user chose, so each permission is asked at most once per pass. All request steps
 * are private, and the chain starts when a result with code 1 is forwarded.
 */
package app.feature;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {

    /**
     * Used for both checks and requests; its own onRequestPermissionsResult must pass results to
     * this class, or the chain stops after the first prompt.
     */
    private Activity activity;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Third step: asks for CALL_PHONE with code 4 or, if it is already granted, continues to the
     * SMS step. Both rationale branches make the same request, so no explanation is shown first.
     */
    private void requestCallPermission() {
        int permissionState;
        String permission = Manifest.permission.CALL_PHONE;
        permissionState = ContextCompat.checkSelfPermission(activity, permission);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 4);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 4);
            }
        } else {
            requestSmsPermission();
        }
    }

    /**
     * First step of the chain, reached from code 1.
     */
    private void requestLocationPermission() {
        int permissionState;
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        permissionState = ContextCompat.checkSelfPermission(activity, permission);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 2);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 2);
            }
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Fourth step: RECEIVE_SMS with code 5, then the audio step.
     */
    private void requestSmsPermission() {
        int permissionState;
        String permission = Manifest.permission.RECEIVE_SMS;
        permissionState = ContextCompat.checkSelfPermission(activity, permission);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 5);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 5);
            }
        } else {
            requestAudioPermission();
        }
    }

    /**
     * Last step: nothing follows once audio is granted or its code 6 result arrives.
     */
    private void requestAudioPermission() {
        int permissionState;
        String permission = Manifest.permission.RECORD_AUDIO;
        permissionState = ContextCompat.checkSelfPermission(activity, permission);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 6);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 6);
            }
        }
    }

    /**
     * Second step: WRITE_EXTERNAL_STORAGE with code 3, then the call step.
     */
    private void requestStoragePermission() {
        int permissionState;
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        permissionState = ContextCompat.checkSelfPermission(activity, permission);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 3);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 3);
            }
        } else {
            requestCallPermission();
        }
    }

    // Each result moves on to the next permission in the chain.
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // The code tells which step just finished; each case resumes at the following step, and
        // unknown codes are ignored.
        switch (requestCode) {
            // The empty branches mean the outcome, including an empty grantResults array from a
            // cancelled dialog, does not change the path.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                requestLocationPermission();
                break;
            }
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                // Example: location is denied and storage is already granted. Code 2 lands here,
                // storage is skipped, and the call request goes out with code 4.
                requestStoragePermission();
                break;
            }
            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                requestCallPermission();
                break;
            }
            case 4: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                }
                requestSmsPermission();
                break;
            }
            case 5: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                requestAudioPermission();
                break;
            }
            case 6: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            }
        }
    }
}
