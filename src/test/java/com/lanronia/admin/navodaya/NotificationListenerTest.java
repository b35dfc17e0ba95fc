/*
 * Checks through the package manager that the manifest declares NotificationListenerExampleService
 * for the notification listener action. It also checks that the entry is guarded by the listener
 * bind permission. The service must then be creatable and must return a binder.
 */
package com.lanronia.admin.navodaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.service.notification.NotificationListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    @Test
    public void theManifestsListenerEntryResolvesToTheServiceAndItBinds() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage restricts resolution to this app's own manifest entries.
        Intent intent = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ServiceInfo service = app.getPackageManager().resolveService(intent, 0).serviceInfo;
        assertEquals(NotificationListenerExampleService.class.getName(), service.name);
        // The platform only binds notification listeners that declare this permission.
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, service.permission);
        // create() runs onCreate first, then onBind must return a binder for the intent.
        assertNotNull(Robolectric.buildService(NotificationListenerExampleService.class, intent).create().get().onBind(intent));
    }
}
