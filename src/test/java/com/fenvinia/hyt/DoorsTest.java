/*
 * Robolectric tests for the door screens: opening a door from the tabbed list, and the shake
 * screen, which reads iBeacon advertisements from an LE scan and opens the door of the strongest
 * beacon. Each test signs in, launches a screen, drives it by clicks or by feeding records into
 * the scan callback registered on the shadow adapter, and checks both the UI text and the server's
 * door log. advertisement builds every record these tests feed in, including those given straight
 * to iBeaconClass.fromScanData. The Bluetooth tests call bluetoothOn before launching the shake
 * screen and advance the main looper to let delayed work run.
 */
package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenvinia.hyt.ui.door.DoorsActivity;
import com.fenvinia.hyt.ui.shake.ShakeOpenDoorActivity;
import com.fenvinia.hyt.utils.iBeaconClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;

public class DoorsTest extends AppTest {
    /**
     * The same uuid is written into every beacon below, so only major, minor and signal strength
     * tell the beacons apart.
     */
    private static final String UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";

    /** An iBeacon advertisement: flags, then Apple's manufacturer record with uuid, major, minor. */
    static byte[] advertisement(String uuid, int major, int minor) {
        // Thirty bytes: the nine-byte head at 0..8, sixteen uuid bytes at 9..24, major at 25..26,
        // minor at 27..28 and one last byte at 29.
        byte[] record = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        // With the dashes removed, the 32 hex digits give one byte per pair; a shorter uuid makes
        // substring throw StringIndexOutOfBoundsException.
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) {
            record[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // Major and minor are written high byte first, and only their low 16 bits survive; major
        // 513 becomes 0x02 0x01, which the parser test reads back as 513.
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        record[29] = (byte) 0xc5;
        return record;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 400 pixels, so the RecyclerView has bound
     * child rows for getChildAt to return.
     */
    private static void layOut(RecyclerView doors) {
        doors.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        doors.layout(0, 0, 1080, 400);
    }

    /**
     * Lays out again before each tap, since the adapter's rows may have changed, for example after
     * a tab switch.
     */
    private static void tapDoor(RecyclerView doors, int index) {
        layOut(doors);
        doors.getChildAt(index).performClick();
        idle();
    }

    @Test
    public void doorsAreListedByTypeAndOpened() {
        signIn(RESIDENT, 5001);
        DoorsActivity activity = launch(DoorsActivity.class);
        RecyclerView doors = activity.findViewById(R.id.recycler_view);
        // The resident of house 5001 has two doors on the first tab.
        waitFor(() -> doors.getAdapter().getItemCount() == 2);
        layOut(doors);
        assertEquals("东大门", text(doors.getChildAt(0), R.id.name_tv));
        doors.getChildAt(0).performClick();
        // The other tab is chosen before the reply comes back.
        click(activity, R.id.unit_rl);
        // The success message must still appear and name door 7001, the door tapped, although the
        // list has already moved to the unit tab with its single entry.
        waitFor(() -> shows(activity, "开门成功"));
        assertEquals(1, server.doorLog().size());
        assertTrue(server.doorLog().get(0).contains("door 7001 opened for 1001 by list"));
        assertEquals(1, doors.getAdapter().getItemCount());
        layOut(doors);
        assertEquals("1栋1单元", text(doors.getChildAt(0), R.id.name_tv));

        // With customer 1002 the open is reported as failed and the door log stays at one entry.
        Application.cHouse.setCustomerId(1002);
        tapDoor(doors, 0);
        waitFor(() -> shows(activity, "开门失败，请手动开门"));
        assertEquals(1, server.doorLog().size());
        // After tapping again on the first tab, the server's count for code 9007 is checked to be
        // two.
        click(activity, R.id.common_rl);
        tapDoor(doors, 0);
        settle();
        assertEquals(2, server.calls(9007));
    }

    /**
     * Declares the LE feature, grants the Bluetooth and fine-location permissions and turns the
     * shadow adapter on. It returns the adapter so the test can take the scan callback the shake
     * screen registers.
     */
    private static BluetoothAdapter bluetoothOn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        return adapter;
    }

    @Test
    public void shakeScreenOpensTheDoorOfTheStrongestBeacon() {
        signIn(RESIDENT, 5001);
        BluetoothAdapter adapter = bluetoothOn();

        ShakeOpenDoorActivity shake = launch(ShakeOpenDoorActivity.class);
        settle();
        // Both beacons share uuid and major 10001. Minor 2 arrives at -50, which is stronger than
        // minor 1 at -80, so the screen must choose minor 2 and show door 7002.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        scan.onLeScan(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), -80, advertisement(UUID, 10001, 1));
        scan.onLeScan(ShadowBluetoothDevice.newInstance("00:11:22:33:44:66"), -50, advertisement(UUID, 10001, 2));
        // Moving the main looper five seconds ahead lets the screen's posted work run before its
        // door name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("西大门", text(shake, R.id.tv_door));
        waitFor(() -> "开门成功，正在跳转门禁列表".equals(text(shake, R.id.tv_device)));
        assertTrue(server.doorLog().get(0).contains("door 7002 opened for 1001 by shake"));
        // Three more seconds let the screen move on to the door list; the intent it starts carries
        // src 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(shake).getNextStartedActivity();
        assertEquals(DoorsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("src", 0));
    }

    @Test
    public void aFailedShakeOpenScansAgainForTheBeaconsNearNowAndNoScanOutlivesTheScreen() {
        signIn(RESIDENT, 5001);
        BluetoothAdapter adapter = bluetoothOn();
        // This first screen is built through a controller so it can be paused, stopped and
        // destroyed. After that the adapter must hold no scan callback.
        ActivityController<ShakeOpenDoorActivity> left = Robolectric.buildActivity(ShakeOpenDoorActivity.class).setup();
        settle();
        left.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        left.stop().destroy();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        // Customer 9999 makes the first shake open fail. The screen then takes a new scan
        // callback, and only the weaker minor-1 beacon is reported on it. The success for door
        // 7001 shows that the earlier, stronger minor-2 beacon was not kept.
        Application.cHouse.setCustomerId(9999);
        ShakeOpenDoorActivity shake = launch(ShakeOpenDoorActivity.class);
        settle();
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(ShadowBluetoothDevice.newInstance("00:11:22:33:44:66"), -50, advertisement(UUID, 10001, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> "开门失败，请重新再试".equals(text(shake, R.id.tv_device)));
        Application.cHouse.setCustomerId(1001);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), -80, advertisement(UUID, 10001, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> "开门成功，正在跳转门禁列表".equals(text(shake, R.id.tv_device)));
        assertEquals("东大门", text(shake, R.id.tv_door));
        assertTrue(server.doorLog().get(0).contains("door 7001 opened for 1001 by shake"));
    }

    @Test
    public void onlyAnIBeaconRecordIsRead() {
        // A proper record gives back its uuid, major 513 and minor 258.
        iBeaconClass.iBeacon beacon = iBeaconClass.fromScanData(null, -60, advertisement(UUID, 513, 258));
        assertEquals(UUID, beacon.proximityUuid);
        assertEquals(513, beacon.major);
        assertEquals(258, beacon.minor);
        byte[] other = advertisement(UUID, 1, 1);
        // Changing byte 7 of the head makes the parser return null, and so does a three-byte
        // record that holds only flags.
        other[7] = 0x03;
        assertEquals(null, iBeaconClass.fromScanData(null, -60, other));
        assertEquals(null, iBeaconClass.fromScanData(null, -60, new byte[]{0x02, 0x01, 0x06}));
    }
}
