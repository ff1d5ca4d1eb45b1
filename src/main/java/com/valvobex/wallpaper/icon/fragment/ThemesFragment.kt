/*
 * Shows theme wallpapers from ThemesViewModel in a one-column grid. onCreateView inflates the
 * data-bound layout, gives it the view model, and reuses the parent fragment's RecycledViewPool
 * when its view tag holds one. onViewCreated then attaches a fresh adapter, the span lookup and a
 * load-more scroll listener, and it observes the view model's item and retry events. Picking an
 * item logs a click and opens ThemeDetailActivity with that theme, and a retry event reloads the
 * first page.
 */
package com.valvobex.wallpaper.icon.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.icon.adapter.ThemesAdapter
import com.valvobex.wallpaper.icon.ui.ThemeDetailActivity
import com.valvobex.wallpaper.icon.viewmodel.ThemesViewModel
import com.valvobex.wallpaper.ui.base.BaseFragment
import com.valvobex.wallpaper.data.model.ThemeWallpaper
import app.binding.RecyclerListBaseBinding
import app.activity.OneTimeObserver

class ThemesFragment : BaseFragment() {

    val viewModel by viewModels<ThemesViewModel> {
        g_2.A(this)
    }

    /**
     * This is non-null only from onCreateView until onDestroyView, and every !! below depends on
     * that window.
     */
    private var binding: RecyclerListBaseBinding? = null

    private var listAdapter: ThemesAdapter by w_2.j(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val dataBinding =
            DataBindingUtil.inflate<RecyclerListBaseBinding>(
                inflater,
                R.layout.themes_fragment,
                container,
                false,
            ).apply {
                lifecycleOwner = viewLifecycleOwner
                this.viewModel = this@ThemesFragment.viewModel
            }
        binding = dataBinding
        dataBinding.recyclerView.apply {
            // The bottom padding is set to zero, whatever the layout gives it.
            updatePadding(bottom = 0)
        }
        // The parent fragment may share a RecycledViewPool through its view's tag
        val recycledViewPool = parentFragment?.view?.tag
        // The type check makes sharing optional: with no parent, no view, or a tag of another
        // type, the list keeps its own pool.
        if (recycledViewPool is RecyclerView.RecycledViewPool) {
            binding!!.recyclerView.setRecycledViewPool(recycledViewPool)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the torn-down RecyclerView no
        // longer holds it.
        binding!!.recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created, because onDestroyView detached the
        // previous one.
        listAdapter = ThemesAdapter(viewModel)
        binding!!.recyclerView.adapter = listAdapter
        binding!!.recyclerView.setHasFixedSize(true)

        (binding!!.recyclerView.layoutManager as? GridLayoutManager)?.apply {
            spanCount = 1
            spanSizeLookup = FeedSpanSizeLookup(this, 0)
        }

        // Unlike the safe cast above, this cast needs a GridLayoutManager and throws
        // ClassCastException otherwise.
        val layoutManager = binding!!.recyclerView.layoutManager as GridLayoutManager
        val spdl = ThemesLoadMoreListener(layoutManager, this)
        binding!!.recyclerView.addOnScrollListener(spdl)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Passing the theme as an Intent extra requires ThemeWallpaper to be Parcelable or
        // Serializable.
        viewModel.itemEvent.observe(viewLifecycleOwner, OneTimeObserver<ThemeWallpaper> {
            val bundle = Bundle()
            bundle.putString("name", it.title)
            g_2.b0(bundle, "w_theme", "click")
            val intent = Intent(requireContext(), ThemeDetailActivity::class.java)
            intent.putExtra("theme_wallpaper", it)
            startActivity(intent)
        })
        viewModel.retryEvent.observe(viewLifecycleOwner, OneTimeObserver<Unit> {
            viewModel.loadInitial()
        })


    }

}
