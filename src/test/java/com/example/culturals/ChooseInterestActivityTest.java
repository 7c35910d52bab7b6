/*
 * Drives ChooseInterestActivity under Robolectric against the test backend. Setup registers a
 * user, stores its id under "UID" in preferences and writes a small fixed byte array as the
 * cropped avatar file. start() launches the screen with the extras the previous profile step
 * passes, then waits until eight interest labels have arrived. The tests check three flows:
 * completing the profile (backend user fields, stored avatar bytes, the "isInfo" preference,
 * MainActivity started); reporting a geocoded location fix; and the refusals for no label and for
 * an unknown user id.
 */
package com.example.culturals;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.example.culturals.backend.User;
import com.example.culturals.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseInterestActivityTest extends AppTestBase {
    private static final String PHONE = "13800000003";
    /**
     * The first test compares the backend's stored upload against these bytes one for one, so
     * changing them changes what that assertion expects.
     */
    private static final byte[] AVATAR = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in registeredUserWithCroppedAvatar before every test and compared with the uid the
     * screen sends to MainActivity and the backend.
     */
    private int uid;
    private File avatar;

    /** The host's geocoder, knowing one address. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            address.setSubLocality("南山区");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void registeredUserWithCroppedAvatar() throws IOException {
        // Puts the id in preferences as a string because that is how the screen reads it back; the
        // refusal test later overwrites it with an id the backend never issued.
        uid = backend.addUser(PHONE, false);
        PreferencesUtils.putString(context, "UID", String.valueOf(uid));
        avatar = new File(Environment.getExternalStorageDirectory(), "bigIcon/1700000000000.jpg");
        // The bigIcon directory need not exist yet, and Files.write would throw
        // NoSuchFileException without it.
        avatar.getParentFile().mkdirs();
        Files.write(avatar.toPath(), AVATAR);
    }

    /** As ConsummateActivity starts it, once the labels have come from Login/typeList. */
    private ChooseInterestActivity start() {
        Intent intent = new Intent(context, ChooseInterestActivity.class);
        // Each extra reappears in the first test's assertions: identity 5, nickname "小明" and sex
        // "0" must land on the backend user unchanged.
        intent.putExtra("headUri", avatar.getPath());
        intent.putExtra("userIdentityID", 5);
        intent.putExtra("nickName", "小明");
        intent.putExtra("userSex", "0");
        ChooseInterestActivity activity = Robolectric.buildActivity(ChooseInterestActivity.class, intent).setup().get();
        // Labels load asynchronously, so clicking children before all eight are present would hit
        // null children.
        waitFor(() -> activity.labels.getChildCount() == 8);
        return activity;
    }

    @Test
    public void chosenInterestsCompleteTheProfileAndOpenMain() throws IOException {
        ChooseInterestActivity activity = start();
        // Children 0 and 2 are the first and third labels, which the backend records as label ids
        // 1 and 3 (asserted below).
        click(activity.labels.getChildAt(0));
        click(activity.labels.getChildAt(2));
        click(activity.btnLogin);
        waitForToast("完善信息成功");

        // nextStarted pops the next started intent, so this is the launch that follows the success
        // toast.
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(uid), next.getStringExtra("uid"));
        assertTrue(activity.isFinishing());
        assertTrue(PreferencesUtils.getBoolean(context, "isInfo")); // the next start opens main
        User user = backend.user(PHONE);
        assertTrue(user.isInfo());
        assertEquals("小明", user.getUserName());
        assertEquals("0", user.getUserSex());
        assertEquals(5, user.getUserIdentityID());
        assertEquals(Arrays.asList(1, 3), user.getUserLabelIDs());
        // backend.file maps the stored image path to a local file; a null result would mean the
        // upload never arrived.
        Path stored = backend.file(user.getUserImg());
        assertNotNull(stored);
        assertArrayEquals(AVATAR, Files.readAllBytes(stored));
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void locationFixIsReported() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.53);
        fix.setLongitude(113.93);
        // A current timestamp keeps the fix from looking stale; the coordinates themselves do not
        // matter because the shadow geocoder ignores them.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        start();
        // The report is sent in the background, so the test polls until exactly one location is
        // recorded.
        waitFor(() -> backend.locations().size() == 1);
        assertEquals(uid, backend.locations().get(0).getUid());
        assertEquals("广东省深圳市南山区", backend.locations().get(0).getLocation());
        assertEquals("广东省深圳市南山区", backend.user(PHONE).getLocation());
        assertEquals("广东省深圳市南山区", PreferencesUtils.getString(context, "location"));
    }

    @Test
    public void noLabelNoFixAndBackendRefusal() {
        // Replaces the registered uid with one the backend does not know, so the final submit must
        // fail.
        PreferencesUtils.putString(context, "UID", "99999");
        ChooseInterestActivity activity = start();
        // no last known location: nothing is reported
        assertEquals("", PreferencesUtils.getString(context, "location"));
        // Without a last known GPS fix nothing reaches the backend and the preference stays empty.
        assertTrue(backend.locations().isEmpty());

        click(activity.btnLogin);
        // The empty-selection check runs before any request, so its toast is there at once without
        // waiting.
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        click(activity.labels.getChildAt(1));
        click(activity.btnLogin);
        // This refusal arrives from the backend reply, hence waitForToast; the text carries the
        // backend's own detail.
        waitForToast("用户不存在 (no user 99999)");
        assertNull(started(activity));
        assertFalse(activity.isFinishing());
        // A failed submit must leave the real user's profile incomplete.
        assertFalse(backend.user(PHONE).isInfo());
    }
}
