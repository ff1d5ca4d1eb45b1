/*
 * Backs a RecyclerView list of IconData entries, each pairing a preview image with an optional
 * target app, and lets the user select entries and start installs. getItemViewType gives every row
 * one layout: the thumbnail holder when ads are removed, otherwise the unlock-capable
 * AppIconViewHolder. setList fills iconList and preselects assignable entries that are not yet
 * installed into selectedIcons and selectedNotVipIcons. Row clicks then toggle membership in both
 * lists and call cbClick, which picks the next step from vipMode and whether the relevant list is
 * empty. Public methods mostly hand work to suspend helpers on MainCoroutineScope.INSTANCE, so
 * their effects land after the call returns, and an entry in installedIcons is never drawn as
 * selected and ignores checkbox clicks.
 */
package com.valvobex.wallpaper.icon.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppIconUnlockBaseBinding
import app.binding.ThumbnailItemBindingBase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.DisplayUtils
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.icon.manager.AppIconCache
import com.valvobex.wallpaper.icon.model.IconData
import com.valvobex.wallpaper.icon.viewmodel.ChangeIconViewModel
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.MainCoroutineScope
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import viewholder.AppIconViewHolder
import viewholder.ThumbnailViewHolder

/**
 * themeName is read only by onInstallClick, which sends it as the "name" value of the
 * single-install analytics event.
 */
class ChangeIconAdapter(val themeName:String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The event streams here use MutableSharedFlow() defaults (no replay, no extra buffer), so a
     * value reaches only collectors already active when it is emitted.
     */
    val installEvents = MutableSharedFlow<List<IconData>>()
    /**
     * Backing list for getItemCount and onBindViewHolder; setList rebuilds it in place, so the
     * adapter position indexes straight into it.
     */
    val iconList = ArrayList<IconData>()
    @JvmField val selectedIcons = ArrayList<IconData>()
    val selectEvents = MutableSharedFlow<Pair<IconData, Int>>()
    /**
     * Membership uses IconData equals/hashCode. Any entry found here is drawn as installed, and
     * both handleClick overloads ignore it.
     */
    val installedIcons = HashSet<IconData>()
    val selectAllEvents = MutableSharedFlow<Int>()

    /**
     * In AppIconViewHolder rows it controls whether the checkbox shows, where the icon is placed
     * and whether locked entries are masked; cbClick also uses it to choose which selection list
     * to check.
     */
    @JvmField var vipMode = false
    /**
     * When this is set, the entry is locked and there is no ad-free subscription, the install
     * button gives way to the unlock button in AppIconViewHolder rows.
     */
    var notVipTestMode = false
    val selectNotVipEvents = MutableSharedFlow<Pair<Boolean, IconData>>()
    val unlockEvents = MutableSharedFlow<List<IconData>>()
    /**
     * Selection list used in vipMode: setList adds only entries that also have unlock set, while
     * handleClick adds any clicked assignable entry. AppIconViewHolder rows take their checkbox
     * state from this list, not from selectedIcons.
     */
    val selectedNotVipIcons = ArrayList<IconData>()
    /**
     * Layout position of the row whose unlock is in progress; that row shows the loading view
     * instead of the unlock text. The default -1 matches no bound row.
     */
    var expandedPosition = -1
    /**
     * Row type for AppIconViewHolder; 0 is the thumbnail type.
     */
    val notVipViewType = 1
    lateinit var viewModel : ChangeIconViewModel

    override fun getItemCount(): Int = iconList.size
    /**
     * Position is ignored, so every row gets the same type: 0 when
     * SubscriptionState.hasRemoveAds() is true, notVipViewType otherwise. The state is read on
     * each call, so rows bound after it changes can get the other type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            SubscriptionState.hasRemoveAds() -> 0
            else -> notVipViewType
        }
    }

    /**
     * Only launches clearSelectIconList1 on MainCoroutineScope.INSTANCE; like the other wrappers
     * here, it returns before that work runs.
     */
    fun clearSelectIconList() {
        MainCoroutineScope.INSTANCE.launch {
            clearSelectIconList1()
        }
    }

    fun clearSelectNotVipList(){
        MainCoroutineScope.INSTANCE.launch {
            clearSelectNotVipList1()
        }
    }

    fun selectAllIcon() {
        MainCoroutineScope.INSTANCE.launch {
            selectAllIcon1()
        }
    }

    /**
     * selectedNotVipIcons is emptied at once, before selectNotVipIconList1 runs on the coroutine
     * scope, so anything that reads the list in between already sees it empty.
     */
    fun selectNotVipIconList() {
        selectedNotVipIcons.clear()

        MainCoroutineScope.INSTANCE.launch {
            selectNotVipIconList1()
        }
    }

    /**
     * Replaces the contents and the preselection in one pass. Example: take A (appInfo set, unlock
     * true), B (appInfo set, held in installedIcons) and C (no appInfo). iconList becomes [A, B,
     * C], selectedIcons becomes [A] and selectedNotVipIcons becomes [A]. A null argument leaves
     * all three lists empty.
     */
    fun setList(l: Collection<IconData>?) {
        // installedIcons is not cleared here, so install state recorded earlier still filters the
        // new list.
        selectedIcons.clear()
        selectedNotVipIcons.clear()
        iconList.clear()

        l?.forEach {
            if(it.appInfo != null && !installedIcons.contains(it)){
                selectedIcons.add(it)
                notifyDataSetChanged()
            }
            if(it.appInfo != null && it.unlock && !installedIcons.contains(it)){
                selectedNotVipIcons.add(it)
                notifyDataSetChanged()
            }
            iconList.add(it)
        }
        // setList2 and setList3 are two separate launches that start after the lists are filled,
        // so both run against the new iconList and selections.
        MainCoroutineScope.INSTANCE.launch {
            setList2()
        }
        MainCoroutineScope.INSTANCE.launch {
            setList3()
        }
    }

    /**
     * Only forwards iconData to unlockAllByCoins1 on the coroutine scope.
     */
    fun unlockAllByCoins(iconData:IconData){
        MainCoroutineScope.INSTANCE.launch {
            unlockAllByCoins1(iconData)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position must be a valid index into the current iconList.
        val iconData = iconList[position]

        // The holder class follows from the viewType given to onCreateViewHolder, so each branch
        // serves one layout; any other holder throws IllegalArgumentException.
        when (holder) {
            is ThumbnailViewHolder -> {
                val binding = holder.binding
                val context = binding.downloadIcon.context
                // A null img skips loading and leaves whatever the recycled view showed. Otherwise
                // Glide shows the placeholder, fades in over 300 ms and bypasses its memory cache.
                iconData.img?.let {
                    Glide.with(context)
                            .load(it)
                            .transition(
                                DrawableTransitionOptions.withCrossFade(
                                    DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                                )
                            )
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.img_placeholder_corners_10dp)
                            .into(binding.downloadIcon)
                }
                val appIcon = iconData.appInfo
                val icon = binding.favoriteIcon

                if (appIcon != null) {
                    // Any exception during lookup or loading is swallowed, and the icon view keeps
                    // its previous image for this bind.
                    try {
                        val packageName = appIcon.activityInfo.packageName
                        // App icons are cached by package name. On a miss, the activity icon is
                        // loaded through the package manager, converted with
                        // AppIconCache.drawableToBitmap and stored, so later binds for the same
                        // package reuse the bitmap.
                        var bitmap = NetworkUtils.getIconCache().getBitmap(packageName)

                        if (bitmap == null) {
                            bitmap = AppIconCache.drawableToBitmap(
                                    appIcon.activityInfo.loadIcon(context.applicationContext.packageManager)
                            )
                            bitmap?.let {
                                NetworkUtils.getIconCache().cache.put(packageName, it)
                            }
                        }

                        bitmap?.let {
                            icon.setImageBitmap(it)
                        }
                    } catch (e: Exception) {
                    }

                }else{
                    icon.setImageResource(R.drawable.icon_add)
                }

                // isSelected requires the entry to be assignable, in selectedIcons and not
                // installed. isDonated drops the selectedIcons test, so the button style follows
                // install state while the checkbox follows selection.
                val isSelected = appIcon != null && selectedIcons.contains(iconData) && !installedIcons.contains(iconData)
                val isDonated = appIcon != null && !installedIcons.contains(iconData)

                binding.apply {
                        titleView.apply {
                            this.isSelected = isDonated
                            // Setting paint.shader to null removes any shader left on the text
                            // paint before the colour is set.
                            paint.shader = null
                            // this.isSelected is the title view's own flag, just set to isDonated.
                            // The three branches therefore cover: assigned but not installed,
                            // installed, and no target app.
                            when {
                                this.isSelected -> {
                                    text = context.getString(R.string.install)
                                    setTextColor(ContextCompat.getColor(this.context, R.color.icon_install))
                                    setBackgroundResource(R.drawable.bg_button_global_theme_style_2)
                                }
                                installedIcons.contains(iconData) -> {
                                    text = context.getString(R.string.installed)
                                    setBackgroundResource(R.drawable.bg_icon_installed)
                                    setTextColor(ContextCompat.getColor(this.context, R.color.white))
                                }
                                else -> {
                                    text = context.getString(R.string.install)
                                    setBackgroundResource(R.drawable.bg_install_grey)
                                    setTextColor(ContextCompat.getColor(this.context, R.color.icon_grey_install))
                                }
                            }
                        }


                        checkBox.apply {
                            // Inside checkBox.apply, the bare isSelected is the local from above,
                            // not the checkbox property, because Kotlin local variables take
                            // precedence over members of an implicit receiver.
                            isChecked = isSelected
                            this.isSelected = isSelected
                        }

                        titleView.visibility = View.VISIBLE

                        // Listeners are set again on every bind and capture this row's iconData
                        // and position, replacing the ones from the item the view showed before.
                        checkBox.setOnClickListener {
                            handleClick(this@ChangeIconAdapter, iconData, binding)
                        }

                        titleView.setOnClickListener {
                            ChangeIconAdapterInitVipListener2(this@ChangeIconAdapter, iconData, binding, position)(it)

                        }

                        // The card and the preview image share ThemeEditClickListener; the 0 or 1
                        // argument tells them apart.
                        card.setOnClickListener(ThemeEditClickListener(this@ChangeIconAdapter, holder, 0))
                        downloadIcon.setOnClickListener(ThemeEditClickListener(this@ChangeIconAdapter, holder, 1))
                    }
            }
            is AppIconViewHolder -> {
                val binding = holder.binding
                val context = binding.ivChangeIcon.context

                // The checkbox shows only in vipMode; otherwise it is GONE and takes no space.
                val isSelectMode = if (vipMode) View.VISIBLE else View.GONE

                binding.checkBox.visibility = isSelectMode

                val constraintSet = ConstraintSet()
                val constraintLayout = binding.root as ConstraintLayout
                constraintSet.clone(constraintLayout)

                val cvAppIcon = binding.cvAppIcon

                // The horizontal constraints on cvAppIcon are dropped first, so constraints from the other
                // mode cannot linger.
                constraintSet.clear(cvAppIcon.id, ConstraintSet.START)
                constraintSet.clear(cvAppIcon.id, ConstraintSet.END)

                if (vipMode) {
                    constraintSet.connect(cvAppIcon.id, ConstraintSet.START, binding.checkBox.id, ConstraintSet.END)
                    constraintSet.connect(cvAppIcon.id, ConstraintSet.END, binding.ivConvert.id, ConstraintSet.START)
                } else {
                    // Outside vipMode the icon is tied only to the parent start, with a 30 dp
                    // margin converted to pixels, and its end is left unconstrained.
                    val size = DisplayUtils.dpToPx(30).toInt()
                    constraintSet.connect(cvAppIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, size)
                }

                // The cloned and edited set is written back to the layout. setConstraintSet(null)
                // then leaves the layout with no stored set, and requestLayout makes the new
                // constraints take effect.
                constraintSet.applyTo(constraintLayout)
                constraintLayout.setConstraintSet(null)
                constraintLayout.requestLayout()

                iconData.img?.let {
                Glide.with(context)
                        .load(it)
                        .transition(
                            DrawableTransitionOptions.withCrossFade(
                                DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                            )
                        )
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.img_placeholder_corners_10dp)
                        .into(binding.ivChangeIcon)
                        }

                val appIcon = iconData.appInfo
                val icon = binding.ivAppIcon

                if (appIcon != null) {
                    // ExceptionInInitializerError is an Error, not an Exception, so it needs its
                    // own catch below. Both are swallowed, and the icon keeps its previous image.
                    try {
                        val packageName = appIcon.activityInfo.packageName
                                var bitmap = NetworkUtils.getIconCache().getBitmap(packageName)

                                if (bitmap == null) {
                                    bitmap = AppIconCache.drawableToBitmap(
                                            appIcon.activityInfo.loadIcon(context.applicationContext.packageManager)
                                    )
                                    bitmap?.let {
                                        NetworkUtils.getIconCache().cache.put(packageName, it)
                                    }
                                }

                                bitmap?.let {icon.setImageBitmap(it)}

                                } catch (e: Exception) {
                } catch (e: ExceptionInInitializerError) {
                }

                } else {
                    icon.setImageResource(R.drawable.icon_add)
                }

                // tvInstallAll gets the same three install-button styles as the thumbnail title.
                val isDonated = appIcon != null && !installedIcons.contains(iconData)
                binding.tvInstallAll.apply {
                    isSelected = isDonated
                    paint.shader = null
                    when {
                        this.isSelected -> {
                            text = context.getString(R.string.install)
                            setTextColor(ContextCompat.getColor(this.context, R.color.icon_install))
                            setBackgroundResource(R.drawable.bg_button_global_theme_style_2)
                        }
                        installedIcons.contains(iconData) -> {
                            text = context.getString(R.string.installed)
                            setBackgroundResource(R.drawable.bg_icon_installed)
                            setTextColor(ContextCompat.getColor(this.context, R.color.white))
                        }
                        else -> {
                            text = context.getString(R.string.install)
                            text = context.getString(R.string.install)
                            setBackgroundResource(R.drawable.bg_install_grey)
                            setTextColor(ContextCompat.getColor(this.context, R.color.icon_grey_install))
                        }
                    }
                }

                // Unlock UI applies only in notVipTestMode to locked entries, and hasRemoveAds is
                // checked again at bind time. tvInstallAll becomes INVISIBLE rather than GONE, so
                // it keeps its space while btnUnlock shows.
                if(notVipTestMode && !iconData.unlock && !SubscriptionState.hasRemoveAds()){
                    // layoutPosition, not the position argument, is compared. With
                    // expandedPosition 3, the row laid out at position 3 shows the loading view
                    // and every other locked row shows the unlock text.
                    val isExpanded = holder.layoutPosition == expandedPosition
                    val unlockText = binding.tvUnlock
                    val unlockLoading = binding.loadingView

                    if(isExpanded){
                        unlockLoading.visibility = View.VISIBLE
                        unlockText.visibility = View.GONE
                    }else{
                        unlockLoading.visibility = View.GONE
                        unlockText.visibility = View.VISIBLE
                    }

                    binding.btnUnlock.visibility = View.VISIBLE
                    binding.tvInstallAll.visibility = View.INVISIBLE
                }else{
                    binding.btnUnlock.visibility = View.GONE
                    binding.tvInstallAll.visibility = View.VISIBLE
                }

                // This resolves to the AppIconUnlockBaseBinding overload of handleClick.
                binding.checkBox.setOnClickListener {
                    handleClick(this@ChangeIconAdapter, iconData, binding)
                }

                binding.tvInstallAll.setOnClickListener {
                    ChangeIconAdapterInitNotVipTestListener2(this@ChangeIconAdapter, iconData, binding, position)(it)
                }

                binding.btnUnlock.setOnClickListener {
                    ChangeIconAdapterInitNotVipTestListener3(binding, this@ChangeIconAdapter, holder, iconData)(it)
                }

                // The edit and convert buttons share EditNotVipClickListener; the 0 or 1 argument
                // tells them apart.
                binding.ivIconEdit.setOnClickListener(
                    EditNotVipClickListener(binding, this@ChangeIconAdapter, holder, 0)
                )

                binding.ivConvert.setOnClickListener(
                    EditNotVipClickListener(binding, this@ChangeIconAdapter, holder, 1)
                )

                // In vipMode, locked entries are masked. The binding overload of handleClick
                // returns early while the mask is visible, so masked rows cannot be selected.
                if(vipMode){
                    if(!iconData.unlock){
                        binding.mask.visibility = View.VISIBLE
                      }else{
                        binding.mask.visibility = View.GONE
                    }
                }else{
                    binding.mask.visibility = View.GONE
                }
                binding.checkBox.apply {
                    // Row selection comes from selectedNotVipIcons, and an installed entry never
                    // shows as selected.
                    isSelected = selectedNotVipIcons.contains(iconData) && !installedIcons.contains(iconData)
                }
            }
            else -> throw IllegalArgumentException("Invalid ViewHolder")
        }
    }

    /**
     * viewType is the value from getItemViewType. Both 0 and unknown values give
     * ThumbnailViewHolder, and notVipViewType inflates the unlock layout with attachToRoot false,
     * since RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ThumbnailViewHolder.create(parent)
            notVipViewType -> {
                val binding = DataBindingUtil.inflate<AppIconUnlockBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_change_icon_not_vip_test,
                    parent,
                    false
                )
                AppIconViewHolder(binding)
            }
            else -> ThumbnailViewHolder.create(parent)
        }
    }

    companion object{
        /**
         * Picks the next step after a selection change. Outside vipMode it looks at selectedIcons
         * and in vipMode at selectedNotVipIcons. An empty list leads to the clear helper and a
         * non-empty one to the select helper, each launched on MainCoroutineScope.INSTANCE.
         */
        fun cbClick(iconAdapter: ChangeIconAdapter) {
            if (!iconAdapter.vipMode) {
                if (iconAdapter.selectedIcons.isEmpty()) {
                    iconAdapter.clearSelectIconList()
                } else {
                    iconAdapter.selectAllIcon()
                }
            }else{
                if (iconAdapter.selectedNotVipIcons.isEmpty()) {
                    iconAdapter.clearSelectNotVipList()
                } else {
                    iconAdapter.selectNotVipIconList()
                }
            }
        }

        /**
         * Toggles one thumbnail row. Installed entries are ignored, and an entry without appInfo
         * only shows the custom toast asking the user to pick an app. Otherwise the checkbox flag
         * is flipped, the entry is added to or removed from both selection lists, and then cbClick
         * runs on the coroutine scope.
         */
        fun handleClick(
            iconAdapter: ChangeIconAdapter,
            iconData: IconData,
            binding: ThumbnailItemBindingBase
        ) {
            if (iconAdapter.installedIcons.contains(iconData)) return

            val appInfo = iconData.appInfo
            val titleView = binding.titleView

            if (appInfo == null) {
                val context = titleView.context
                val toastText = titleView.context.getString(R.string.select_app)

                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The toast view is inflated with a null parent, so layout params set on the root
                // of custom_toast are not applied.
                val layout = inflater.inflate(R.layout.custom_toast, null)
                val textToast = layout.findViewById<TextView>(R.id.custom_toast_text)
                textToast.text = toastText

                Toast(context).apply {
                    view = layout
                    show()
                }
            } else {
                val checkBox = binding.checkBox
                // The new state is read from the view, so it follows whatever the row was last
                // bound with. Selecting also marks the title as selected; deselecting leaves the
                // title as it was.
                checkBox.isSelected = !checkBox.isSelected

                if (checkBox.isSelected) {
                    titleView.isSelected = true
                    iconAdapter.selectedNotVipIcons.add(iconData)
                    iconAdapter.selectedIcons.add(iconData)
                } else {
                    iconAdapter.selectedNotVipIcons.remove(iconData)
                    iconAdapter.selectedIcons.remove(iconData)
                }

                MainCoroutineScope.INSTANCE.launch {
                    cbClick(iconAdapter)
                }
            }
        }

        /**
         * Same toggle for the unlock layout, with one more guard: a visible mask (vipMode with a
         * locked entry) blocks the click.
         */
        fun handleClick(iconAdapter: ChangeIconAdapter, iconData: IconData, binding: AppIconUnlockBaseBinding) {
            if (iconAdapter.installedIcons.contains(iconData)) return
            if(binding.mask.visibility == View.VISIBLE) return

            val appInfo = iconData.appInfo
            val tvInstall = binding.tvInstallAll

            if (appInfo == null) {
                val context = tvInstall.context
                val toastText = tvInstall.context.getString(R.string.select_app)

                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(R.layout.custom_toast, null)
                val textToast = layout.findViewById<TextView>(R.id.custom_toast_text)
                textToast.text = toastText

                Toast(context).apply {
                    view = layout
                    show()
                }
            } else {
                val checkBox = binding.checkBox
                checkBox.isSelected = !checkBox.isSelected

                if (checkBox.isSelected) {
                    tvInstall.isSelected = true
                    iconAdapter.selectedNotVipIcons.add(iconData)
                    iconAdapter.selectedIcons.add(iconData)
                } else {
                    iconAdapter.selectedNotVipIcons.remove(iconData)
                    iconAdapter.selectedIcons.remove(iconData)
                }

                MainCoroutineScope.INSTANCE.launch {
                    cbClick(iconAdapter)
                }
            }
        }


        /**
         * The vipMode argument, not the adapter field, chooses the path. With it, the theme name
         * is logged as a "w_theme_icon_single" event and installIcon1 is launched with the entry
         * and its row position; without it, only the select-app toast is shown.
         */
        fun onInstallClick(iconAdapter: ChangeIconAdapter, vipMode: Boolean, context: Context, iconData: IconData, position: Int) {
            if (vipMode) {
                val bundle = Bundle().apply {
                    putString("name", iconAdapter.themeName)
                }
                AnalyticsReporter.logEvent(
                    bundle,
                    "w_theme_icon_single",
                    "install"
                )

                MainCoroutineScope.INSTANCE.launch {
                    iconAdapter.installIcon1(iconData, position)
                }
            } else {
                val text = context.getString(R.string.select_app)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(R.layout.custom_toast, null)
                val textToast = layout.findViewById<TextView>(R.id.custom_toast_text)
                textToast.text = text

                Toast(context).apply {
                    view = layout
                    show()
                }
            }
        }
    }
}
