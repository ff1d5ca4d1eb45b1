/*
 * Stores one video path or url in private shared preferences and ties an ExoPlayer to the
 * wallpaper surface: onSurfaceCreated builds a looping, muted player on the surface,
 * onVisibilityChanged loads the stored video and plays or pauses, and onSurfaceDestroyed releases
 * the player. playing records which video the current player was prepared with, so becoming
 * visible with an unchanged value only resumes playback, while a new value replaces the media
 * item.
 */
package wallpaper;

import android.content.Context;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * Plays the saved video on the wallpaper surface, looped and muted, while visible. The video's
 * path or url is stored with {@link #save} and read again whenever the wallpaper becomes visible.
 */
public final class VideoWallpaperEngine extends WallpaperService.Engine {
    private static final String PREFS = "video_wallpaper_settings";
    private static final String KEY = "video_wallpaper";

    private final Context context;
    private ExoPlayer player;
    private String playing;

    public static void save(Context context, String video) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, video).apply();
    }

    public static String load(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public VideoWallpaperEngine(WallpaperService service, Context context) {
        service.super();
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        player = new ExoPlayer.Builder(context).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setVolume(0f);
        player.setVideoSurface(holder.getSurface());
        // A new player holds no media, so clearing playing makes the next visible event load the
        // saved video even when it is unchanged.
        playing = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Events that come before a surface is created or after it is destroyed are ignored.
        if (player == null) {
            return;
        }
        if (visible) {
            String video = load(context);
            if (video != null && !video.equals(playing)) {
                playing = video;
                player.setMediaItem(MediaItem.fromUri(Uri.parse(video)));
                player.prepare();
            }
            player.play();
        } else {
            player.pause();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onSurfaceDestroyed(holder);
    }
}
