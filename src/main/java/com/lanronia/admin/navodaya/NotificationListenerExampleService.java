/*
 * Extends the system notification listener, but both the posted and removed callbacks are empty.
 * getMessage reads the database node named by id once, maps it to a Notification model and passes
 * its text, title and id to checkUser. checkUser has an empty body, as does displayNotification,
 * so the chain stops there.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanronia.admin.navodaya.models.Notification;

public class NotificationListenerExampleService extends NotificationListenerService {
    private static final String TAG = "NotificationListenerExa";
    private final String CHANNEL_ID = "Navodaya Gujarati";
    private final String CHANNEL_NAME = "Navodaya Gujarati";
    private final String CHANNEL_DESC = "Navodaya Gujarati";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Delegates to the base class so the system can still bind to the listener.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    private void getMessage(final String id)
    {
        DatabaseReference database= FirebaseDatabase.getInstance().getReference().child(id);
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node maps to null, and the getNotification call would then throw.
                Notification notification = dataSnapshot.getValue(Notification.class);
                checkUser(notification.getNotification(),notification.getTitle(),id);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    private void checkUser(final String message, final String title,final String id) {
    }

    private void displayNotification(String message,String title){
    }
}
