/*
 * Handles push messages by reading title, body, Action and url from the data payload and posting a
 * notification. For the Action values MoreApps, NewApp and Update, it first starts MainActivity
 * and then a view intent for a store page or the given url. Any other value only builds an intent
 * to MainActivity. In every branch the field intent holds the MainActivity intent, which becomes
 * the notification's tap target. The notification goes out on channel "222" with id 101.
 */
package soft.icon.lnd3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

public class Myfirebaseservice extends FirebaseMessagingService {
    Intent intent;
    @Override
    public void onNewToken(@NonNull String s) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful())
                {
                    String token=task.getResult();
                }
            }
        });
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
         Map<String,String> data=remoteMessage.getData();
        // A notification-only message has no "body" in its data, and body stays null.
        String body=data.get("body");
        String title =data.get("title");
        String action=data.get("Action");
        String url=data.get("url");

        Log.i("PVL","MESSAGE RECEIVED!!");
        // The log line prefers the notification body and falls back to the data key "message".
        if(remoteMessage.getNotification()!=null && remoteMessage.getNotification().getBody()!=null){
            Log.i("PVL","RECEIVED MESSAGE: "+remoteMessage.getNotification().getBody());
        }else{
            Log.i("PVL","RECEIVED MESSAGE: "+remoteMessage.getData().get("message"));
        }

        // Objects.equals accepts a missing Action, which then falls through to the final branch.
        if (Objects.equals(remoteMessage.getData().get("Action"), "MoreApps")) {
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            // This local shadows the field, so the field keeps the MainActivity intent used for
            // the PendingIntent below.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }

        else if (Objects.equals(remoteMessage.getData().get("Action"), "NewApp")) {

            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // NewApp takes its target address from the url data key.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else if (Objects.equals(remoteMessage.getData().get("Action"), "Update")) {
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else {
            intent = new Intent(getApplicationContext(),MainActivity.class);
        }
        // The PendingIntent wraps whatever the field holds after the branches, which in all four
        // branches is an intent to MainActivity.
        PendingIntent pendingIntent=PendingIntent.getActivity(getApplicationContext(),101,intent,0);
        NotificationManager manager= (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);


        // Notification channels exist only from Android O; creating a channel whose id already
        // exists leaves that channel as it is.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
           AudioAttributes attributes=new AudioAttributes.Builder()
                   .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                   .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                   .build();
            NotificationChannel channel=new NotificationChannel("222","my_channel",NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        // The builder names channel "222", which must match the channel created above on O and
        // later.
        NotificationCompat.Builder builder =new NotificationCompat.Builder(getApplicationContext(),"222")
                .setContentTitle(title)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentIntent(pendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Posting with the same id each time makes a newer message replace the notification
        // already shown.
        manager.notify(101,builder.build());



    }
}
