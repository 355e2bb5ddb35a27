// Small working replacement for a SoundPool helper: start() makes the pool, load(resId) loads a raw
// sound once, play(resId) plays it, at once when loaded or as soon as its loading completes;
// cancel() releases the pool.
package im.delight.android.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

public class SoundManager {
    private final Context context;
    private final int maxStreams;
    private SoundPool soundPool;
    private final SparseIntArray soundIds = new SparseIntArray(); // raw resource id -> pool sound id
    private final SparseBooleanArray loaded = new SparseBooleanArray(); // pool sound id -> ready to play
    private final SparseBooleanArray pending = new SparseBooleanArray(); // pool sound id -> play once loaded

    public SoundManager(Context context, int maxStreams) {
        this.context = context;
        this.maxStreams = maxStreams;
    }

    public void start() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int soundId, int status) {
                if (status != 0) {
                    return;
                }
                loaded.put(soundId, true);
                if (pending.get(soundId)) {
                    pending.delete(soundId);
                    playLoaded(soundId);
                }
            }
        });
    }

    public void load(int rawResId) {
        if (soundIds.indexOfKey(rawResId) < 0) {
            soundIds.put(rawResId, soundPool.load(context, rawResId, 1));
        }
    }

    public void play(int rawResId) {
        int soundId = soundIds.get(rawResId);
        if (soundId == 0) {
            return; // never loaded
        }
        if (loaded.get(soundId)) {
            playLoaded(soundId);
        } else {
            pending.put(soundId, true);
        }
    }

    public void cancel() {
        soundPool.release();
    }

    private void playLoaded(int soundId) {
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
