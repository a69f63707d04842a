/*
 * Drives the add-camera screens end to end under Robolectric against an in-process CameraCloud,
 * acting as both the user and the camera. The @Before method signs a user in, grants permissions
 * and puts the phone on a connected Wi-Fi named HomeNet, which the Wi-Fi form later reads back.
 * Each test opens a screen, taps through it with the Steps helpers, and takes each newly started
 * activity with next. It then checks either the cloud's device record (name and ownerId) or the
 * failure screen's tip. The helpers chooseWay, open and scanQrCode give the tests their entry
 * points and let them read what the phone shows.
 */
package com.braradex.app.device.activity.binding;

import static com.braradex.app.device.Steps.await;
import static com.braradex.app.device.Steps.next;
import static com.braradex.app.device.Steps.row;
import static com.braradex.app.device.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.xcam.R;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.SignedIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.cloud.CameraCloud;

/** Adding a camera, from choosing the way to the camera named in the cloud. */
@RunWith(AppTestRunner.class)
public class AddDeviceJobTest {
  /**
   * The cloud the tests seed with accounts and devices and read results back from.
   */
  private final CameraCloud cloud = Launcher.standIns();
  private final Application app = RuntimeEnvironment.getApplication();
  private CameraCloud.Account me;

  @Before
  public void signedInPhoneOnWifi() throws Exception {
    me = SignedIn.user(cloud);
    // Location is granted because Android ties reading the Wi-Fi SSID to it; camera is granted for
    // the scanner screens.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    wifi.setWifiEnabled(true);
    // The connection info carries the SSID HomeNet, which the Wi-Fi test expects to find
    // pre-filled.
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID("HomeNet");
    shadowOf(wifi).setConnectionInfo(info);
    // Reports the active network as a connected, available Wi-Fi network (subtype 0).
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
  }

  /**
   * Opens the way chooser, waits for the row whose text is the given string resource, taps it, and
   * returns the activity that tap starts.
   */
  private Activity chooseWay(int label) throws Exception {
    Activity choose = open(AddMainChooseActivity.class);
    RecyclerView list = choose.findViewById(android.R.id.list);
    // row gives null until the list has bound that row, so the tap waits for it.
    await(() -> row(list, choose.getString(label)) != null);
    tap(row(list, choose.getString(label)));
    return next(choose);
  }

  /** 9 and 9a: Wi-Fi way, guide, the phone's network, its QR code read by the camera, connecting, the name. */
  @Test
  public void wifiWayBindsTheCameraThatReadTheQrCodeUnderItsNewName() throws Exception {
    Activity guide = chooseWay(R.string.device_wifi);
    assertEquals(AddGuideActivity.class, guide.getClass());
    tap(guide.findViewById(R.id.sound_check));
    tap(guide.findViewById(R.id.btn_next));

    Activity wifi = next(guide);
    assertEquals(BindingDeviceWifiConfigureActivity.class, wifi.getClass());
    EditText ssid = wifi.findViewById(R.id.wifi_ssid);
    // The SSID is filled in after the screen opens, so the check polls before asserting.
    await(() -> "HomeNet".contentEquals(ssid.getText()));
    assertEquals("the phone's network is offered", "HomeNet", ssid.getText().toString());
    ((EditText) wifi.findViewById(R.id.wifi_password)).setText("wifi-secret");
    tap(wifi.findViewById(R.id.layout_next));

    Activity qr = next(wifi);
    assertEquals(BindingDeviceQrDisplayActivity.class, qr.getClass());
    // The decoded text is split on newlines: element 0 is the token the camera registers with, 1
    // the SSID and 2 the password, e.g. "tok\nHomeNet\nwifi-secret".
    String[] shown = scanQrCode(qr.findViewById(R.id.qr_code)).split("\n");
    assertEquals("HomeNet", shown[1]);
    assertEquals("wifi-secret", shown[2]);
    // nanoTime gives each run a distinct uuid.
    String uuid = "CAMWIFI" + System.nanoTime();
    // Plays the camera: it registers the uuid with the token read from the screen; true means the
    // cloud accepted it.
    assertTrue("the camera registers with the token", cloud.deviceScannedPreBind(shown[0], uuid));
    tap(qr.findViewById(R.id.sound_check));
    tap(qr.findViewById(R.id.btn_next));

    Activity connect = next(qr);
    assertEquals(ConnectActivity.class, connect.getClass());
    // The connect screen hands on to the naming screen with no further input from the test.
    Activity name = next(connect);
    assertEquals(BindingNameConfigureActivity.class, name.getClass());
    ((EditText) name.findViewById(R.id.device_name)).setText("Porch");
    // The name reaches the cloud asynchronously, hence the wait before the asserts.
    tap(name.findViewById(R.id.include_layout));
    await(() -> "Porch".equals(cloud.device(uuid).name));
    assertEquals("Porch", cloud.device(uuid).name);
    // The device is bound to the signed-in user, not just named.
    assertEquals(me.id, cloud.device(uuid).ownerId);
  }

  /** 9a error path: the camera never reads the QR code; the countdown ends on the failure screen's Wi-Fi tip. */
  @Test
  public void qrCodeNeverReadEndsOnFailureScreen() throws Exception {
    // Opens the QR screen directly with the network extras; deviceScannedPreBind is never called,
    // so no camera registers.
    Activity qr = open(new Intent(app, BindingDeviceQrDisplayActivity.class).putExtra("ssid", "HomeNet").putExtra("password", "pw"));
    ImageView code = qr.findViewById(R.id.qr_code);
    await(() -> code.getDrawable() != null);
    tap(qr.findViewById(R.id.sound_check));
    tap(qr.findViewById(R.id.btn_next));
    Activity connect = next(qr);
    // Advances the main looper's clock 151 s; the test holds only if the connect screen gives up
    // within that simulated time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
    Activity failed = next(connect);
    assertEquals(AddDeviceFailedActivity.class, failed.getClass());
    // This tip is the Wi-Fi one; the 4G failure test expects a different string.
    assertEquals(failed.getString(R.string.please_add_device_faild_tip), ((TextView) failed.findViewById(R.id.text_add_failed_tip)).getText().toString());
  }

  /** 9 and 9b: the 4G way reads the camera's own QR code from a picked picture; the uuid is bound and named. */
  @Test
  public void scannedCameraIsBoundAndNamed() throws Exception {
    Activity scan = chooseWay(R.string.device_4g);
    assertEquals(ScanQrCodeV1Activity.class, scan.getClass());
    // a uuid whose QR code ZXing reads: its detector misses about one in two hundred codes of "CAM4G" and 13 digits
    // even in a clean picture (the scanner then answers nothing, as it would for a user's blurred photo)
    String uuid = "CAM4G2026121401";
    // Makes the uuid known to the cloud before the app looks it up.
    cloud.registerDevice(uuid);
    // the photo button: the user picks a picture of the camera's QR code
    BitMatrix code = new QRCodeWriter().encode(uuid, BarcodeFormat.QR_CODE, 300, 300);
    Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) qr.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
    // Written as PNG, which is lossless, so the picked file holds exactly these pixels.
    File picture = new File(app.getCacheDir(), "qr.png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      qr.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    tap(scan.findViewById(R.id.btn_photo));
    // The photo button started a picker; the test answers that intent with the file's URI as if
    // the user had chosen it.
    Intent pick = shadowOf(scan).getNextStartedActivity();
    shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

    Activity connect = next(scan);
    assertEquals(ConnectActivity.class, connect.getClass());
    Activity name = next(connect);
    assertEquals(BindingNameConfigureActivity.class, name.getClass());
    ((EditText) name.findViewById(R.id.device_name)).setText("Shed");
    tap(name.findViewById(R.id.include_layout));
    await(() -> "Shed".equals(cloud.device(uuid).name));
    assertEquals("Shed", cloud.device(uuid).name);
    assertEquals(me.id, cloud.device(uuid).ownerId);
  }

  /** 9b error path: a camera bound by someone else is never bound; polling ends on the failure screen's 4G tip. */
  @Test
  public void cameraOfAnotherUserEndsOnFailureScreen() throws Exception {
    // A second account owns the device, so the signed-in user cannot take it.
    CameraCloud.Account owner = cloud.addAccount("owner-" + System.nanoTime() + "@mail.example", "pw", "Owner");
    String uuid = "CAMTAKEN" + System.nanoTime();
    cloud.addDevice(owner.id, uuid, "Theirs");
    // scanDeviceId marks the scan as a device-id scan; the success callback is then called
    // directly, skipping image decoding.
    Activity scan = open(new Intent(app, ScanQrCodeV1Activity.class).putExtra("scanDeviceId", true));
    ((ScanQrCodeV1Activity) scan).onScanQRCodeSuccess(uuid);
    Activity connect = next(scan);
    // 151 s of simulated time, past the polling that waits for the bind.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
    Activity failed = next(connect);
    assertEquals(AddDeviceFailedActivity.class, failed.getClass());
    assertEquals(failed.getString(R.string.please_add_4g_device_faild_tip), ((TextView) failed.findViewById(R.id.text_add_failed_tip)).getText().toString());
    // Ownership is unchanged after the failed attempt.
    assertEquals(owner.id, cloud.device(uuid).ownerId);
  }

  /** 9c: the scanner's "other ways" opens the other-ways chooser, which offers nothing yet. */
  @Test
  public void otherWaysOffersNothingYet() throws Exception {
    Activity scan = open(ScanQrCodeActivity.class);
    tap(scan.findViewById(R.id.btn_other_way));
    Activity other = next(scan);
    assertEquals(AddDeviceStubChooseActivity.class, other.getClass());
    RecyclerView list = other.findViewById(android.R.id.list);
    assertNotNull(list.getAdapter());
    // An adapter is attached but holds no rows.
    assertEquals(0, list.getAdapter().getItemCount());
  }

  private Activity open(Class<? extends Activity> cls) {
    return open(new Intent(app, cls));
  }

  private static Activity open(Intent intent) {
    // Every screen is opened through Screens.open, whether by class or by a ready-made intent.
    return com.braradex.xcam.host.Screens.open(intent);
  }

  /** What the camera reads from the phone's screen: the QR code shown, decoded. */
  private static String scanQrCode(ImageView view) throws Exception {
    // Waits for a bitmap and copies its ARGB pixels row by row (stride w). It decodes them with
    // PURE_BARCODE, which tells ZXing the image is just an upright code. An unreadable code throws
    // and fails the test.
    await(() -> view.getDrawable() instanceof BitmapDrawable);
    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
        Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
  }
}
