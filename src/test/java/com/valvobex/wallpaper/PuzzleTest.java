/*
 * Plays the puzzle reached from the h8 wallpaper's detail screen, with the coin balance stored
 * through PreferenceUtils before each run. h8 starts the app from the launcher and picks h8 out of
 * the main tab's list. play hands it to the detail screen through AppCache and taps its function
 * button to start PuzzleActivity. awaitPieces then waits for the 12 pieces and the config. Drops
 * reach the board's drag listener directly, with DragEvents built by reflection. Taps use
 * performClick on the first clickable view. The tests check the tray, matched count, health, hint
 * and lives marks, coin balance, dialogs and the result handed back to the detail screen.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cache.AppCache;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.puzzle.CoordItem;
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.dialog.GeneralAdDialogFragment;
import com.valvobex.wallpaper.ui.diy.photo.MultiTypeAdapter;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.puzzle.complete.PuzzleCompleteDialogFragment;
import com.valvobex.wallpaper.ui.puzzle.store.PuzzleStoreDialogFragment;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The puzzle that unlocks Home item h8 (lock type 8, 4 x 3 pieces, 5 health) from the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    @ClassRule
    public static final StandIn API = new StandIn();
    private final AppRun run = new AppRun();
    private Activity detail;

    @After
    public void close() {
        run.close();
        // play sets this cached flag, so it is cleared to null here and the next test does not
        // start with this test's value.
        SubscriptionState.cachedRemoveAds = null;
    }

    /** Home's h8 with this coin balance, the app started from the launcher. */
    private Wallpaper h8(int coins) throws Exception {
        // The balance is stored before launch, so every screen started afterwards reads this
        // value.
        PreferenceUtils.saveInt(coins, "user_coins_balance");
        run.start(run.launcherIntent());
        FragmentActivity main = (FragmentActivity) run.start(run.awaitStarted(Duration.ofSeconds(20)));
        // Waits up to 10 seconds for the current tab's list to have items; rows that are not a
        // Wallpaper are skipped, and the first one keyed h8 is returned.
        RecyclerView list = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            if (item instanceof Wallpaper && ((Wallpaper) item).getKey().equals("h8")) {
                return (Wallpaper) item;
            }
        }
        throw new AssertionError("h8 not listed");
    }

    /** The detail screen (as a lapsed subscriber sees it) taps "Unlock" and the puzzle it starts opens. */
    private PuzzleActivity play(Wallpaper wallpaper) throws Exception {
        // The detail screen is created while the remove-ads flag is true and its cached value
        // cleared. Only afterwards are both switched to false, and the pause and resume that
        // follow run its onResume again with the flag off.
        PreferenceUtils.putBoolean("key_subs_remove_ads", true);
        SubscriptionState.cachedRemoveAds = null;
        // The wallpaper reaches the detail screen through AppCache under "wallpaper_details", not
        // as an intent extra.
        AppCache.INSTANCE.put(wallpaper, "wallpaper_details");
        ActivityController<? extends Activity> controller =
                open(new Intent(run.app, WallpaperDetailActivity.class).putExtra("source", "home"));
        PreferenceUtils.putBoolean("key_subs_remove_ads", false);
        SubscriptionState.cachedRemoveAds = false;
        controller.pause().resume();
        detail = controller.get();
        // tv_function is looked up by entry name; the intent it starts must arrive within 3
        // seconds and name PuzzleActivity.
        tap(Screens.find(detail, "tv_function"));
        Intent next = run.awaitStarted(Duration.ofSeconds(3));
        assertEquals(PuzzleActivity.class.getName(), next.getComponent().getClassName());
        return (PuzzleActivity) open(next).get();
    }

    /**
     * Starts the intent, keeps its ActivityController so the test can drive its lifecycle, and
     * settles for 300 ms.
     */
    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = run.controllerOf(run.start(intent));
        run.settle(300);
        return controller;
    }

    private void tap(View view) throws InterruptedException {
        // Walks down through first children until it reaches a clickable view. If none is
        // clickable, the innermost first descendant is clicked anyway.
        while (!view.isClickable() && view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        view.performClick();
        run.settle(300);
    }

    private static List<Object> tray(PuzzleActivity puzzle) {
        // The tray is the piece list's adapter items, which the tests read as the pieces not yet
        // placed.
        return ((MultiTypeAdapter) puzzle.getBinding().recyclerPiece.getAdapter()).getItems();
    }

    /** Waits for the image to be cut into the tray's pieces and for the puzzle config (the store's items). */
    private void awaitPieces(PuzzleActivity puzzle) throws InterruptedException {
        // Up to 500 rounds of 100 ms settling; the loop ends as soon as the tray has items and the
        // config is set. 12 pieces is the 4 × 3 grid.
        for (int t = 0; t < 500 && (tray(puzzle).isEmpty() || puzzle.getPuzzleViewModel().getPuzzleConfig().getValue() == null); t++) {
            run.settle(100);
        }
        assertEquals(12, tray(puzzle).size());
        assertNotNull("the puzzle config", puzzle.getPuzzleViewModel().getPuzzleConfig().getValue());
    }

    /** Drops the tray piece with this tag on the board at the centre of the given cell, as the drag ends. */
    private void drop(PuzzleActivity puzzle, String tag, CoordItem cell) throws Exception {
        PuzzlePiece piece = null;
        // Scans the whole tray, so the last piece with the tag wins; if none matches, piece stays
        // null and is still sent as the drag's local state.
        for (Object item : tray(puzzle)) {
            if (((PuzzlePiece) item).getTag().equals(tag)) piece = (PuzzlePiece) item;
        }
        View target = puzzle.getBinding().puzzleRootView;
        int[] board = new int[2];
        int[] at = new int[2];
        // The cell's rectangle is in piecePath's coordinates, but the listener belongs to
        // puzzleRootView. The centre is shifted by the difference of their screen positions: with
        // piecePath at (100, 400), the root at (0, 200) and a cell centre of (50, 60), the drop
        // lands at (150, 260).
        puzzle.getBinding().piecePath.getLocationOnScreen(board);
        target.getLocationOnScreen(at);
        DragEvent event = dragEvent(DragEvent.ACTION_DROP, cell.getRect().centerX() + board[0] - at[0],
                cell.getRect().centerY() + board[1] - at[1], piece);
        // View keeps its listeners in a ListenerInfo object; reading it and its mOnDragListener by
        // reflection lets the test call the board's listener with just an ACTION_DROP, without a
        // real drag session or an ACTION_DRAG_STARTED first.
        Method info = View.class.getDeclaredMethod("getListenerInfo");
        info.setAccessible(true);
        Object listeners = info.invoke(target);
        Field drag = listeners.getClass().getDeclaredField("mOnDragListener");
        drag.setAccessible(true);
        ((View.OnDragListener) drag.get(listeners)).onDrag(target, event);
        run.settle(100);
    }

    /**
     * Builds a DragEvent through the obtain overload with the most parameters. The first int
     * parameter gets the action and later ints 0. The first float gets x, the second y, later
     * floats 0. Booleans get true and an Object parameter gets localState. Parameters of any other
     * type stay null.
     */
    private static DragEvent dragEvent(int action, float x, float y, Object localState) throws Exception {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) obtain = m;
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        int ints = 0;
        int floats = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) args[i] = ints++ == 0 ? action : 0;
            else if (types[i] == float.class) args[i] = floats == 0 ? x : floats == 1 ? y : 0f;
            else if (types[i] == boolean.class) args[i] = true;
            else if (types[i] == Object.class) args[i] = localState;
            // The float counter goes up after the assignment above, so that the first float
            // parameter reads 0 and takes x.
            if (types[i] == float.class) floats++;
        }
        obtain.setAccessible(true);
        return (DragEvent) obtain.invoke(null, args);
    }

    /**
     * Looks only at the activity's own fragment manager, not child managers, and returns the first
     * added fragment of the type, or null.
     */
    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void placingEveryPieceCompletesThePuzzleAndTheDetailUnlocksTheWallpaper() throws Exception {
        // solved drops every piece on its own cell, so the tray must end up empty and the control
        // finished, with the complete dialog shown.
        PuzzleActivity puzzle = solved();
        assertTrue(tray(puzzle).isEmpty());
        assertTrue(puzzle.getControl().isFinished());
        PuzzleCompleteDialogFragment complete = shown(puzzle, PuzzleCompleteDialogFragment.class);
        assertNotNull("complete dialog", complete);

        // Collect the reward, continue, then leave the finished puzzle.
        tap(complete.requireView().findViewById(R.id.actionAdView));
        // Two seconds of settling let the reward shown by the ad button finish before continuing.
        run.settle(2000);
        tap(complete.requireView().findViewById(R.id.tvContinue));
        assertTrue(PreferenceUtils.getInt("user_coins_balance") > 0);
        tap(puzzle.getBinding().ivStopPuzzle);
        assertTrue(puzzle.isFinishing());
        // Stopping a finished puzzle finishes the activity with result_code 1 in its result
        // intent.
        assertEquals(1, shadowOf(puzzle).getResultIntent().getIntExtra("result_code", 0));

        // Delivers the puzzle's result code and intent to the detail screen as if the puzzle
        // returned to it. The detail's wallpaper must then read as unlocked, and its button must
        // show the download text.
        shadowOf(detail).receiveResult(new Intent(run.app, PuzzleActivity.class),
                shadowOf(puzzle).getResultCode(), shadowOf(puzzle).getResultIntent());
        run.settle(500);
        Wallpaper shown = ((WallpaperDetailActivity) detail).getViewModel().getWallpaper().getValue();
        assertTrue("unlocked", shown.getUnlocked());
        assertEquals(run.app.getString(R.string.wallpaper_download), ((TextView) Screens.find(detail, "tv_function")).getText().toString());
    }

    /** Opens the props store and taps the coin item (3 hints for 20 coins) on its hint page. */
    private PuzzleStoreDialogFragment buyHints(PuzzleActivity puzzle) throws Exception {
        // The store dialog is found among the puzzle's added fragments after tapping the store
        // icon.
        tap(puzzle.getBinding().ivPuzzleStore);
        PuzzleStoreDialogFragment store = shown(puzzle, PuzzleStoreDialogFragment.class);
        assertNotNull("store", store);
        View root = store.requireView();
        RecyclerView.ViewHolder coinItem = null;
        // The store's pages fill in once the config arrives; lay out until the hint page's coin item shows.
        for (int i = 0; i < 30 && coinItem == null; i++) {
            // The dialog's root is measured and laid out by hand at exactly 1080 × 1920, because a
            // RecyclerView creates its view holders during layout. Each of up to 30 rounds relays
            // it after settling 100 ms. Page 0 of the ViewPager2 is the hint page and position 1
            // of its inner list is the coin item.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView page = Screens.first(Screens.first(root, androidx.viewpager2.widget.ViewPager2.class), RecyclerView.class);
            RecyclerView.ViewHolder hintPage = page.findViewHolderForAdapterPosition(0);
            RecyclerView items = hintPage == null ? null : Screens.first(hintPage.itemView, RecyclerView.class);
            coinItem = items == null ? null : items.findViewHolderForAdapterPosition(1);
            if (coinItem == null) run.settle(100);
        }
        assertNotNull("the hint page's coin item", coinItem);
        tap(coinItem.itemView.findViewById(R.id.tv_coin_action));
        // Three seconds of settling let the purchase update the balance and the hint mark before
        // the test reads them.
        run.settle(3000);
        return store;
    }

    /**
     * Reads the number badge on the hint button, which shows how many hints are held.
     */
    private static String hintMark(PuzzleActivity puzzle) {
        return ((TextView) puzzle.getBinding().sceneHint.findViewById(R.id.tv_mark_number)).getText().toString();
    }

    @Test
    public void storeSellsHintsForCoinsAndAHintPlacesAPiece() throws Exception {
        // Starting with 100 coins, buying 3 hints for 20 coins leaves 100 − 20 = 80, and the hint
        // mark reads 3.
        PuzzleActivity puzzle = play(h8(100));
        awaitPieces(puzzle);
        PuzzleStoreDialogFragment store = buyHints(puzzle);
        assertEquals(80, PreferenceUtils.getInt("user_coins_balance"));
        assertEquals("3", hintMark(puzzle));

        tap(store.requireView().findViewById(R.id.iv_close));
        // With the store closed, one hint places one piece: the tray goes from 12 to 11 and the
        // matched count to 1.
        tap(puzzle.getBinding().sceneHint);
        assertEquals(11, tray(puzzle).size());
        assertEquals(1, puzzle.getControl().getMatchedCount());
    }

    @Test
    public void storeRefusesHintsWithTooFewCoinsAndGetCoinsOpensTheCoinsCenter() throws Exception {
        // 10 coins is less than the 20 the hints cost, so the balance stays 10 and the hint mark
        // keeps its earlier text.
        PuzzleActivity puzzle = play(h8(10));
        awaitPieces(puzzle);
        String hints = hintMark(puzzle);
        PuzzleStoreDialogFragment store = buyHints(puzzle);
        assertEquals(10, PreferenceUtils.getInt("user_coins_balance"));
        assertEquals(hints, hintMark(puzzle));

        // From the refused purchase, the store's coin area must start CoinsCenterActivity within 3
        // seconds.
        tap(store.requireView().findViewById(R.id.coin_layout));
        Intent next = run.awaitStarted(Duration.ofSeconds(3));
        assertEquals(CoinsCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoLivesTheLiveButtonShowsARewardedAdWhoseLivesEachAddAHealth() throws Exception {
        PuzzleActivity puzzle = play(h8(0));
        awaitPieces(puzzle);
        // A rewarded ad gives as many lives as the config's second life item (3).
        tap(puzzle.getBinding().sceneLiveBox);
        // One second of settling lets the rewarded ad finish, so its 3 lives show on the live
        // button's badge.
        run.settle(1000);
        TextView lives = puzzle.getBinding().sceneLiveBox.findViewById(R.id.tv_mark_number);
        assertEquals("3", lives.getText().toString());

        tap(puzzle.getBinding().sceneLiveBox);
        // The second tap on the live button must raise the shown health from the starting 5 to 6.
        assertEquals("x6", puzzle.getBinding().tvPuzzleHealth.getText().toString());
    }

    /** The puzzle of h8 with every piece dropped on its own cell. */
    private PuzzleActivity solved() throws Exception {
        PuzzleActivity puzzle = play(h8(0));
        awaitPieces(puzzle);
        // The cells are iterated over a copy, so the loop is not affected if the cutter's list
        // changes while pieces are placed.
        for (CoordItem cell : new ArrayList<>(puzzle.getPuzzleImageCuter().getCoordItems())) {
            drop(puzzle, cell.getTag(), cell);
        }
        return puzzle;
    }

    /** Each piece dropped on another piece's cell costs one health: five wrong drops use it all. */
    private List<CoordItem> loseAllHealth(PuzzleActivity puzzle) throws Exception {
        List<CoordItem> cells = puzzle.getPuzzleImageCuter().getCoordItems();
        // Piece 0 is dropped on cell 1 each time; a wrong drop leaves it in the tray, so the same
        // piece can be dropped five times, taking health from 5 to 0.
        for (int i = 0; i < 5; i++) {
            drop(puzzle, cells.get(0).getTag(), cells.get(1));
        }
        return cells;
    }

    @Test
    public void withNoHealthLeftARightDropIsRefused() throws Exception {
        PuzzleActivity puzzle = play(h8(0));
        awaitPieces(puzzle);
        List<CoordItem> cells = loseAllHealth(puzzle);
        assertEquals("x0", puzzle.getBinding().tvPuzzleHealth.getText().toString());
        // Piece 0 now goes to its own cell, yet the tray keeps all 12 pieces and nothing counts as
        // matched.
        drop(puzzle, cells.get(0).getTag(), cells.get(0));
        assertEquals(12, tray(puzzle).size());
        assertEquals(0, puzzle.getControl().getMatchedCount());
    }

    @Test
    public void withNoHealthLeftTheResurrectDialogsAdGivesHealthBack() throws Exception {
        PuzzleActivity puzzle = play(h8(0));
        awaitPieces(puzzle);
        List<CoordItem> cells = loseAllHealth(puzzle);
        GeneralAdDialogFragment resurrect = shown(puzzle, GeneralAdDialogFragment.class);
        assertNotNull("resurrect dialog", resurrect);
        assertEquals(run.app.getString(R.string.puzzle_resurgence_text),
                ((TextView) resurrect.requireView().findViewById(R.id.tvContent)).getText().toString());
        // "Sure" shows a rewarded ad; its lives (the config's, 3) come back as health.
        tap(resurrect.requireView().findViewById(R.id.tvAgain));
        // After the ad, the dialog must be gone and the health shown must be x3.
        run.settle(1000);
        assertNull(shown(puzzle, GeneralAdDialogFragment.class));
        assertEquals("x3", puzzle.getBinding().tvPuzzleHealth.getText().toString());
    }

    @Test
    public void getMoreOnTheCompleteDialogPaysTheRewardAgainAfterTheAd() throws Exception {
        PuzzleActivity puzzle = solved();
        // The run began with 0 coins, so the balance after solving equals one reward.
        int reward = PreferenceUtils.getInt("user_coins_balance");
        assertTrue(reward > 0);
        PuzzleCompleteDialogFragment complete = shown(puzzle, PuzzleCompleteDialogFragment.class);
        tap(complete.requireView().findViewById(R.id.actionAdView));
        run.settle(2000);
        // The second tap on the same ad button comes after 2 seconds of settling and must pay the
        // reward once more, which doubles the balance.
        tap(complete.requireView().findViewById(R.id.actionAdView));
        run.settle(1000);
        assertEquals(2 * reward, PreferenceUtils.getInt("user_coins_balance"));
    }

    @Test
    public void anImageThatFailsToLoadClosesThePuzzleWithAMessage() throws Exception {
        Wallpaper h8 = h8(0);
        // A copy of h8 whose image URL has "/m/" replaced by "/none/", so the image download
        // fails. The six optional fields in the middle are passed as null.
        Wallpaper broken = new Wallpaper(h8.getType(), h8.getSectionItem(), "h8", h8.getTitle(), h8.getThumbUrl(),
                h8.getMicroThumb(), h8.getImageUrl().replace("/m/", "/none/"), null, null, null, null, null, null,
                h8.getLock(), h8.getState());
        // Old toasts are cleared, so the latest toast read at the end can only come from this run.
        ShadowToast.reset();
        PuzzleActivity puzzle = play(broken);
        // Waits up to 50 rounds of 100 ms for the puzzle to finish; afterwards the latest toast
        // must be the app's "failed" text.
        for (int t = 0; t < 50 && !puzzle.isFinishing(); t++) {
            run.settle(100);
        }
        assertTrue(puzzle.isFinishing());
        assertEquals(run.app.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
    }
}
