/*
 * A Runnable holding a kind and the RingtoneClickListener that owns it. When run, it closes the
 * ringtone screen's dialog and applies the track as one of the default sounds.
 */
package task;

import com.lannovex.kpopboys.permissiontodancebts.RingtoneActivity;

import permission.RingtoneClickListener;

/**
 * Posted by RingtoneClickListener: 13 sets the ringtone, 14 the notification sound and 15 the
 * alarm sound, once the loading dialog has been up for a moment.
 */
public final class SetDefaultSoundTask implements Runnable {
    public final int kind;
    public final Object owner;

    public SetDefaultSoundTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The owner must be a RingtoneClickListener; the cast reaches the RingtoneActivity it
        // holds.
        RingtoneActivity activity = ((RingtoneClickListener) owner).activity;
        // Dismissed before the switch, so the dialog closes whichever sound type is set.
        activity.dialog.dismiss();
        switch (kind) {
            case 13:
                RingtoneActivity.setAsDefaultSound(activity, "RINGTONE");
                return;
            case 14:
                RingtoneActivity.setAsDefaultSound(activity, "NOTIFICATION");
                return;
            // Every kind other than 13 and 14 sets the alarm sound.
            default:
                RingtoneActivity.setAsDefaultSound(activity, "ALARM");
                return;
        }
    }
}
