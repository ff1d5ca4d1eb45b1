/*
 * Runs one shared Unity player as a live wallpaper for every engine the system creates, such as a
 * preview and the home-screen wallpaper. Creating an engine's surface adds to the shared `engines`
 * count and links that engine to the player. The first engine also creates the player, and the
 * wallpaper asset name is sent to Unity's "ChangeManager" object. Visibility callbacks move the
 * shared `visibleEngines` count: the player pauses when it falls to zero and resumes when it
 * reaches one, and a newly visible engine takes the player over from the previously linked one.
 * Losing the last surface destroys the player, and on unsupported devices the surface and
 * visibility callbacks return before touching counters or player.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Objects;

public class UnityWallpaperService extends WallpaperService {
    /**
     * Engines with a created, not yet destroyed surface on a supported device; reaching 1 creates
     * the player and reaching 0 destroys it.
     */
    private int engines;
    /**
     * Engine whose surface feeds display 0 of the player and whose touches are injected; set on
     * surface creation or takeover, cleared only when `engines` reaches 0.
     */
    private UnityWallpaperEngine linkedEngine;
    /**
     * Engines currently reported visible; reset to 0 when the first engine arrives and clamped
     * below `engines` on pause.
     */
    private int visibleEngines;
    /**
     * Shared player, null before the first engine's surface exists and after the last one is
     * destroyed.
     */
    private UnityPlayer unityPlayer;

    /**
     * Asset name last resolved for Unity, compared before sending LoadTexture so the same asset is
     * not reloaded.
     */
    private String currentAsset;

    /**
     * One instance per wallpaper the system shows; all instances share the outer service's
     * counters and player.
     */
    public final class UnityWallpaperEngine extends WallpaperService.Engine {

        /**
         * Last visibility seen, used to drop repeated callbacks with the same value.
         */
        private boolean engineIsVisible;

        public UnityWallpaperEngine() {
        }

        // Unity only runs on 64-bit ARM devices with Android 11 or newer
        private final boolean isNotSupportUnity() {
            String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
            // True if either check fails, e.g. an arm64-v8a device on API 29 still returns true.
            return !kotlin.collections.ArraysKt.contains(SUPPORTED_ABIS, "arm64-v8a") || Build.VERSION.SDK_INT < 30;

        }

        /**
         * Only the linked engine passes its surface, so a non-linked engine never redirects the
         * player's output.
         */
        private final void notifySurfaceChanged() {
            if (Objects.equals(UnityWallpaperService.this.getLinkedEngine(), this)) {
                UnityPlayer unityPlayer = UnityWallpaperService.this.unityPlayer;
                if (unityPlayer != null) {
                    unityPlayer.displayChanged(0, getSurfaceHolder().getSurface());
                }
            }
        }

        /**
         * Called only when visibility actually turns false, whichever engine it is, so the pause
         * depends on the total count, not on this engine being linked.
         */
        private final void onPauseUnityEngine() {
            UnityWallpaperService unityWallpaperService = UnityWallpaperService.this;
            unityWallpaperService.setVisibleEngines(unityWallpaperService.getVisibleEngines() - 1);
            // Keeps the count below the engine count, e.g. engines 2 and a count that became 3 is
            // reset to 1; with engines 0 it becomes 0.
            if (unityWallpaperService.getVisibleEngines() >= unityWallpaperService.getEngines()) {
                unityWallpaperService.setVisibleEngines(Math.max(unityWallpaperService.getEngines() - 1, 0));
            }
            // The player pauses only when the count hits exactly zero and some engine is linked.
            if (UnityWallpaperService.this.getLinkedEngine() == null || unityWallpaperService.getVisibleEngines() != 0) {
                return;
            }
            UnityPlayer unityPlayer = unityWallpaperService.unityPlayer;
            if (unityPlayer != null) {
                unityPlayer.windowFocusChanged(false);
            }
            UnityPlayer unityPlayer2 = UnityWallpaperService.this.unityPlayer;
            if (unityPlayer2 != null) {
                unityPlayer2.pause();
            }
        }

        /**
         * Counts first, then either takes the player over from another engine or just reattaches
         * this engine's surface, then resumes on the first visible engine.
         */
        private final void onResumeUnityEngine() {
            UnityWallpaperService unityWallpaperService = UnityWallpaperService.this;
            unityWallpaperService.setVisibleEngines(unityWallpaperService.getVisibleEngines() + 1);
            // No linked engine means no surface was ever created on a supported device, so there
            // is nothing to resume.
            if (UnityWallpaperService.this.getLinkedEngine() == null) {
                return;
            }
            if (!Objects.equals(UnityWallpaperService.this.getLinkedEngine(), this)) {
                // Move the player over to this engine
                UnityWallpaperService.this.setLinkedEngine(this);
                UnityPlayer unityPlayer = UnityWallpaperService.this.unityPlayer;
                if (unityPlayer != null) {
                    unityPlayer.windowFocusChanged(false);
                }
                UnityPlayer unityPlayer2 = UnityWallpaperService.this.unityPlayer;
                if (unityPlayer2 != null) {
                    unityPlayer2.pause();
                }
                UnityPlayer unityPlayer3 = UnityWallpaperService.this.unityPlayer;

                if (unityPlayer3 != null) {
                    // Detaching the player's view from its old parent clears the earlier engine's
                    // hold before the new surface is attached.
                    ViewParent parent = unityPlayer3.getView().getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                }
                UnityPlayer unityPlayer4 = UnityWallpaperService.this.unityPlayer;
                if (unityPlayer4 != null) {
                    // Clearing display 0 before notifySurfaceChanged makes the player drop the old
                    // surface first.
                    unityPlayer4.displayChanged(0, null);
                }
                notifySurfaceChanged();
                // The player was paused for the move; when other engines were already visible it
                // is not resumed below, so resume it here.
                if (UnityWallpaperService.this.getVisibleEngines() != 1 && unityPlayer2 != null) {
                    unityPlayer2.resume();
                    unityPlayer2.windowFocusChanged(true);
                }
            } else {
                notifySurfaceChanged();
            }

            // Only the transition from zero to one visible engine resumes, so a second engine
            // becoming visible does not resume twice.
            if (UnityWallpaperService.this.getVisibleEngines() == 1) {
                UnityPlayer unityPlayer5 = UnityWallpaperService.this.unityPlayer;
                if (unityPlayer5 != null) {
                    unityPlayer5.resume();
                }
                UnityPlayer unityPlayer6 = UnityWallpaperService.this.unityPlayer;
                if (unityPlayer6 != null) {
                    unityPlayer6.windowFocusChanged(true);
                }

                // Home-screen engines recheck the chosen asset, which may have changed while
                // hidden; e.g. `currentAsset` "a" left by a preview and current "b" sends
                // LoadTexture with "b".
                if (!isPreview()) {
                    UnityWallpaperSetting.Companion companion= UnityWallpaperSetting.Companion;
                    Context context = UnityWallpaperService.this.getApplicationContext();
                    String currentAsset1 = companion.getCurrentWallpaperAsset(context);

                    boolean preview=isPreview();
                    Context context2 = UnityWallpaperService.this.getApplicationContext();
                    String currentAsset2 = companion.getCurrentWallpaperAsset(context2);
                    // Printed only; the comparison below uses `currentAsset1`.
                    String message="Yexm isPreview : "+preview+" , CURRENT : "+currentAsset2;
                    System.out.println(message);
                    if (!Objects.equals(currentAsset1, UnityWallpaperService.this.currentAsset)) {
                        if (currentAsset1 != null) {
                            UnityPlayer.UnitySendMessage("ChangeManager", "LoadTexture", currentAsset1);
                        }
                        // Stored even when null, so a later non-null asset compares unequal and
                        // gets sent.
                        UnityWallpaperService.this.currentAsset = currentAsset1;
                        notifySurfaceChanged();
                    }
                }


            }
        }

        /**
         * Reflects the last value applied by onVisibilityChanged or the setter.
         */
        public final boolean getEngineIsVisible() {
            return this.engineIsVisible;
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // Unsupported devices skip counting here and in onSurfaceDestroyed, keeping `engines`
            // balanced.
            if (isNotSupportUnity()) {
                return;
            }

            Log.e("xxxx", "onSurfaceCreated " + holder);
            UnityWallpaperService unityWallpaperService = UnityWallpaperService.this;
            unityWallpaperService.setEngines(unityWallpaperService.getEngines() + 1);
            // The newest surface becomes the linked engine, and notifySurfaceChanged at the end
            // hands it to the player.
            unityWallpaperService.setLinkedEngine(this);


            super.onSurfaceCreated(getSurfaceHolder());
            // Resets a count that could be left over from engines destroyed earlier.
            if (unityWallpaperService.getEngines() == 1) {
                unityWallpaperService.setVisibleEngines(0);
            }
            // Only the first engine builds a player; later engines reuse it.
            if (unityWallpaperService.getEngines() == 1 && unityWallpaperService.unityPlayer == null) {
                UnityWallpaperService unityWallpaperService2 = UnityWallpaperService.this;
                Context applicationContext = UnityWallpaperService.this.getApplicationContext();

                unityWallpaperService2.unityPlayer = new Player(applicationContext);
            }

            UnityWallpaperSetting.Companion companion = UnityWallpaperSetting.Companion;
            // Preview engines read the preview asset, and the block below falls back to the
            // current one when it is null.
            String str = isPreview() ? companion.getPreviewWallpaperAsset(UnityWallpaperService.this.getApplicationContext()) : companion.getCurrentWallpaperAsset(UnityWallpaperService.this.getApplicationContext());

            // A preview without its own asset falls back to the current wallpaper
            if (isPreview()) {
                if (str == null) {
                    str = companion.getCurrentWallpaperAsset(UnityWallpaperService.this.getApplicationContext());
                }
            }

            boolean preview=isPreview();
            Context context2 = UnityWallpaperService.this.getApplicationContext();
            String currentAsset2 = companion.getPreviewWallpaperAsset(context2);
            String message="Yexm isPreview : "+preview+" , UnityWallpaperSetting PREVIEW : "+currentAsset2;
            System.out.println(message);
            String assetMessage="Yexm asset : "+str;
            System.out.println(assetMessage);

            // Sent only for a non-null asset that differs from `currentAsset`; e.g. "a" against
            // stored "a" sends nothing.
            if (str != null) {
                if (!Objects.equals(unityWallpaperService.currentAsset, str)) {
                    UnityPlayer.UnitySendMessage("ChangeManager", "LoadTexture", str);
                }
            }

            // Overwritten even with null, matching the comparison the resume path does later.
            unityWallpaperService.currentAsset = str;

            notifySurfaceChanged();
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (isNotSupportUnity()) {
                return;
            }
            UnityWallpaperService unityWallpaperService = UnityWallpaperService.this;
            // Counted before the checks below so the zero test sees this engine already removed.
            unityWallpaperService.setEngines(unityWallpaperService.getEngines() - 1);
            // Only the linked engine releases the player from its surface; it stays linked until
            // another engine resumes and takes over or the count reaches 0.
            if (Objects.equals(unityWallpaperService.getLinkedEngine(), this)) {
                if (UnityWallpaperService.this.unityPlayer != null) {
                    UnityPlayer unityPlayer = UnityWallpaperService.this.unityPlayer;
                    if (unityPlayer != null) {
                        unityPlayer.windowFocusChanged(false);
                    }
                    UnityPlayer unityPlayer2 = UnityWallpaperService.this.unityPlayer;
                    if (unityPlayer2 != null) {
                        unityPlayer2.pause();
                    }
                    UnityPlayer unityPlayer3 = UnityWallpaperService.this.unityPlayer;
                    if (unityPlayer3 != null) {
                        unityPlayer3.displayChanged(0, null);
                    }
                }
            }
            // The last surface gone clears the link and destroys the player, so the next first
            // engine creates a new one.
            if (unityWallpaperService.getEngines() == 0) {
                unityWallpaperService.setLinkedEngine(null);
                if (UnityWallpaperService.this.unityPlayer != null) {
                    UnityPlayer unityPlayer4 = UnityWallpaperService.this.unityPlayer;
                    if (unityPlayer4 != null) {
                        unityPlayer4.destroy();
                    }
                    UnityWallpaperService.this.unityPlayer = null;

                }
            }
            // Called after the player has let go of the surface.
            super.onSurfaceDestroyed(holder);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onTouchEvent(MotionEvent motionEvent) {
            // Touches on non-linked engines are dropped.
            if (Objects.equals(UnityWallpaperService.this.getLinkedEngine(), this)) {
                if (UnityWallpaperService.this.unityPlayer != null) {
                    UnityPlayer unityPlayer = UnityWallpaperService.this.unityPlayer;
                    if (unityPlayer != null) {
                        unityPlayer.injectEvent(motionEvent);
                    }
                }
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (isNotSupportUnity()) {
                return;
            }
            // Only real changes reach the counters, so two visible=true callbacks add one, not
            // two.
            if (this.engineIsVisible != visible) {
                this.engineIsVisible = visible;
                if (visible) {


                    onResumeUnityEngine();

                } else {
                    onPauseUnityEngine();
                }
            }
        }

        /**
         * Changes the flag without touching `visibleEngines`, so the next onVisibilityChanged
         * compares against this value.
         */
        public final void setEngineIsVisible(boolean engineIsVisible) {
            this.engineIsVisible = engineIsVisible;
        }
    }

    public final int getEngines() {
        return this.engines;
    }

    public final UnityWallpaperEngine getLinkedEngine() {
        return this.linkedEngine;
    }

    public final int getVisibleEngines() {
        return this.visibleEngines;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded only while a player exists.
        super.onConfigurationChanged(newConfig);
        UnityPlayer unityPlayer = this.unityPlayer;
        if (unityPlayer != null) {
            unityPlayer.configurationChanged(newConfig);
        }
    }

    @Override // android.service.wallpaper.WallpaperService
    public WallpaperService.Engine onCreateEngine() {
        // Each call makes a new engine that starts invisible and uncounted until its surface is
        // created.
        return new UnityWallpaperEngine();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        UnityPlayer unityPlayer = this.unityPlayer;
        if (unityPlayer == null || unityPlayer == null) {
            return;
        }
        unityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only trim level 15 is forwarded to the player; every other level is ignored.
        if (15 == level) {
            UnityPlayer unityPlayer = this.unityPlayer;
            if (unityPlayer == null || unityPlayer == null) {
                return;
            }
            unityPlayer.lowMemory();
        }
    }

    /**
     * Plain setters with no checks; the engine callbacks keep the counts consistent.
     */
    public final void setEngines(int engines) {
        this.engines = engines;
    }

    public final void setLinkedEngine(UnityWallpaperEngine unityWallpaperEngine) {
        this.linkedEngine = unityWallpaperEngine;
    }

    public final void setVisibleEngines(int visibleEngines) {
        this.visibleEngines = visibleEngines;
    }
}
