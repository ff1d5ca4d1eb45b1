/*
 * Shows the navigation drawer as a data-bound list and turns the drawer ViewModel's one-shot
 * events into navigation. onCreateView must run first, since it sets the binding that
 * onViewCreated uses to attach the adapter and register the observers. Some events start an
 * activity after storing arguments in AppCache, one shows a fragment through the child fragment
 * manager, and others pass a request key with a bundle to o_2.v.
 */
package com.valvobex.wallpaper.ui.drawer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import cache.AppCache

import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.base.BaseFragment
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity

import app.binding.DrawerListBaseBinding as DrawerFragmentBinding

import event.EventObserver

import app.internal.n
import app.internal.o_2

class DrawerFragment : BaseFragment() {

    private val viewModel: DrawerViewModel by viewModels()
    private var binding: DrawerFragmentBinding by w_2.j(this)
    private var adapter: DrawerAdapter by w_2.j(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The third argument is false because the fragment manager attaches the returned root view
        // itself.
        binding = DrawerFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Tying data binding to the view lifecycle stops its LiveData updates once this view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Drawer items are requested again on every resume, including when returning from
        // activities started below.
        viewModel.refreshDrawerItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, so a recreated view never reuses the old one.
        adapter = DrawerAdapter()
        binding.recyclerView.adapter = adapter

        // Each drawer event opens a screen or reports a result to the parent, tagged with the "navi" source.
        viewModel.openCoinsCenterEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            retrofit2.a.A(requireActivity(), "navi", null, false, 24)
        })
        viewModel.openMyDiyEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            val intent = Intent(requireActivity(), MyWallpaperActivity::class.java)
            val args = MyWallpaperArgs("navi", "Diy")
            // The args go into AppCache under "my_wallpaper_args" rather than into the intent, and
            // this is stored before the activity starts.
            AppCache.put(args, "my_wallpaper_args")
            n.x(requireActivity(), intent)
        })
        viewModel.showRateUsEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            val args = WallpaperArgs("navi", null)
            // The fragment is shown through childFragmentManager under the tag "DrawerFragment".
            w_2.o0(retrofit2.a.E(1, args), childFragmentManager, "DrawerFragment")
        })
        viewModel.closeDrawerEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            o_2.v(Bundle.EMPTY, "drawer_close", this@DrawerFragment)
        })
        viewModel.open4dPageEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            o_2.v(bundleOf("page_name" to "4d"), "to_page", this@DrawerFragment)
        })
        viewModel.openLivePageEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            o_2.v(bundleOf("page_name" to "live"), "to_page", this@DrawerFragment)
        })
        viewModel.openGravityPageEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            o_2.v(bundleOf("page_name" to "gravity"), "to_page", this@DrawerFragment)
        })
        // The Boolean carried by this event is ignored; only "navi" is passed on.
        viewModel.openSubscribeEvent.observe(viewLifecycleOwner, EventObserver<Boolean> {
            retrofit2.a.M(requireActivity(), "navi")
        })
        viewModel.openDiyActionEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            val activity = requireActivity()
            val intent = Intent(activity, DiyActionActivity::class.java)
            // The source is written to AppCache under the key "source" before the launch, not
            // placed in the intent.
            AppCache.put("navi", "source")
            n.x(activity, intent)
        })
    }
}
