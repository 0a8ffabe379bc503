/*
 * Shows a full-screen dialog in which the user ticks puzzle filter options by status, difficulty,
 * piece count, attribute and genre. Every checkbox change goes through
 * viewModel.updateFilterState, and observers on viewModel.filter bind the resulting filter back
 * onto the views. The genre checkboxes are built at run time from PuzzleGenreDataSource and placed
 * by a flow helper. onAttach must store the host listener before the play button can use it. The
 * play button is the only path that notifies the host and logs analytics; the back button and
 * cancelling just dismiss.
 */
package com.fenrevik.jigsaw.main.list.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.jigsaw.R
import com.fenrevik.jigsaw.data.PuzzleFilter
import com.fenrevik.jigsaw.database.source.PuzzleGenreDataSource
import com.fenrevik.view.CustomCheckBox
import app.databinding2.FilterItemBaseBinding
import app.databinding2.PuzzleFilterBinding

/**
 * パズルを フィルタ指定するダイアログ
 */
class PuzzleFilterDialogFragment : androidx.fragment.app.DialogFragment() {
    companion object {
        @JvmStatic
        val TAG: String = "PuzzleFilterDialogFragment"
    }

    /** フィルタ状態を保持するViewModel */
    private val viewModel: FilterViewModel by viewModels()


    /** 親Activityとやりとりするためのインターフェース */
    fun interface PuzzleFilterDialogFragmentListener {
        /** フィルタリングが変更された時に呼び出される */
        fun onFilterChanged(dialog: DialogFragment)
    }

    /** 親Activityとやりとりするためのリスナー */
    internal lateinit var listener: PuzzleFilterDialogFragmentListener

    /** {@inheritDoc} */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context is cast to the listener. Any host that does not implement the interface
        // makes attach fail with a ClassCastException whose message names the context.
        try {
            // 親Activityのリスナーを取得
            this.listener = context as PuzzleFilterDialogFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PuzzleFilterDialogFragmentListener")
        }
    }

    /** {@inheritDoc} */
    @Suppress("KotlinConstantConditions")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // バインディングを作成
        val inflater: LayoutInflater = requireActivity().layoutInflater
        // Inflated without a parent, because the root is handed to the dialog through
        // setContentView below.
        val dialogBinding = PuzzleFilterBinding.inflate(inflater)

        // Listeners and observers are registered before the dialog exists. The observers use the
        // fragment as lifecycle owner, so updates stop when the fragment is destroyed.
        setupUi(dialogBinding)

        // ダイアログを作成
        val dialog = Dialog(requireContext(), R.style.Theme_Jigsaw_FullScreenDialog)
        dialog.setContentView(dialogBinding.root)
        // Cancelling with back or an outside touch closes the dialog without going through the
        // play button, so the host is not notified.
        dialog.setCancelable(true)

        // ウィンドウの背景を透明にする
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        return dialog
    }

    /** {@inheritDoc} */
    override fun onResume() {
        // This runs on every resume, so the height is worked out again from the current display
        // metrics, for example after a rotation.
        super.onResume()

        // フラグメントにリサイズされたダイアログを設定
        dialog?.window?.apply {
            // 現在の属性を取得
            val lp: WindowManager.LayoutParams? = attributes

            // 属性をコピー
            val orgLp: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
                // The new height is set on a copy, and the copy is assigned back through the
                // attributes setter at the end, which applies the change to the window.
                copyFrom(lp)
            }

            // 画面高さの85%の値に縮める
            val screenHeight: Int = resources.displayMetrics.heightPixels
            // toInt truncates. For example, a 2000 px screen gives 1700, and a 1001 px screen
            // gives 850.85, which becomes 850.
            var scaledHeight = (screenHeight.toDouble() * 0.85).toInt()

            // 最大高さを超えたら最大高さにする
            val maxHeight = resources.getDimensionPixelSize(R.dimen.dialogMaxHeight)
            // The height is capped by the dimension resource. For example, 1700 with a 1500 px
            // maximum becomes 1500, and 1200 stays 1200.
            if (scaledHeight >= maxHeight) {
                scaledHeight = maxHeight
            }

            orgLp.height = scaledHeight

            attributes = orgLp
        }
    }

    /**
     * ダイアログUIを初期化
     *
     * @param dialogBinding ビューバインディング
     */
    private fun setupUi(dialogBinding: PuzzleFilterBinding) {
        // グローバルフィルタ

        // フィルタが変更された時に UI を更新する
        viewModel.filter.observe(this) { filter ->
            dialogBinding.setFilter(filter)
        }

        // リセットボタン
        dialogBinding.resetButton.setOnClickListener {
            // Reset and release both change the state through the view model. The observer above
            // then rebinds every static checkbox.
            viewModel.updateFilterState { updateAll() }
        }
        // 解除ボタン
        dialogBinding.closeButton.setOnClickListener {
            viewModel.updateFilterState { updateAllDisabled() }
        }

        // まだ遊んでないパズル チェックボックス
        dialogBinding.notPlayFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateStatus(PuzzleFilter.Status.NOT_PLAY, isChecked) }
        }
        // 遊びかけのパズル チェックボックス
        dialogBinding.playingFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateStatus(PuzzleFilter.Status.PLAYING, isChecked) }
        }
        // 完成済みパズル チェックボックス
        dialogBinding.completedFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateStatus(PuzzleFilter.Status.COMPLETED, isChecked) }
        }
        // 再挑戦中パズル チェックボックス
        dialogBinding.replayingFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateStatus(PuzzleFilter.Status.REPLAYING, isChecked) }
        }

        // 難易度 ☆ チェックボックス
        dialogBinding.level1Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateLevel(PuzzleFilter.Level.LEVEL1, isChecked) }
        }
        // 難易度 ☆☆ チェックボックス
        dialogBinding.level2Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateLevel(PuzzleFilter.Level.LEVEL2, isChecked) }
        }
        // 難易度 ☆☆☆ チェックボックス
        dialogBinding.level3Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateLevel(PuzzleFilter.Level.LEVEL3, isChecked) }
        }
        // 難易度 ☆☆☆☆ チェックボックス
        dialogBinding.level4Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateLevel(PuzzleFilter.Level.LEVEL4, isChecked) }
        }
        // 難易度 ☆☆☆☆☆ チェックボックス
        dialogBinding.level5Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateLevel(PuzzleFilter.Level.LEVEL5, isChecked) }
        }
        // 難易度 ☆☆☆☆☆☆ チェックボックス
        dialogBinding.level6Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateLevel(PuzzleFilter.Level.LEVEL6, isChecked) }
        }

        // ピース数 レベル1 チェックボックス
        dialogBinding.piece1Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updatePiece(PuzzleFilter.Piece.LEVEL1, isChecked) }
        }
        // ピース数 レベル2 チェックボックス
        dialogBinding.piece2Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updatePiece(PuzzleFilter.Piece.LEVEL2, isChecked) }
        }
        // ピース数 レベル3 チェックボックス
        dialogBinding.piece3Filter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updatePiece(PuzzleFilter.Piece.LEVEL3, isChecked) }
        }

        // 属性なし チェックボックス
        dialogBinding.nothingFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateAttribute(PuzzleFilter.Attribute.NOTHING, isChecked) }
        }
        // 回転付き チェックボックス
        dialogBinding.rotationFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateAttribute(PuzzleFilter.Attribute.ROTATION, isChecked) }
        }
        // 難問 チェックボックス
        dialogBinding.difficultFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateAttribute(PuzzleFilter.Attribute.DIFFICULT, isChecked) }
        }
        // 絵柄 チェックボックス
        dialogBinding.pictureFilter.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFilterState { updateAttribute(PuzzleFilter.Attribute.PICTURE, isChecked) }
        }

        // ジャンルフィルタを動的生成

        // ジャンルフィルタ のコンテンツを構築する
        val count: Int = PuzzleGenreDataSource.count
        // With zero genres nothing is inflated, and levelFlow keeps whatever references its layout
        // gave it.
        if (count > 0) {
            // Holds one view id per genre, filled by display-order index i.
            val contentViewIds: IntArray = IntArray(count)
            PuzzleGenreDataSource.listByDisplayOrder().forEachIndexed { i, genre ->
                // ジャンルビューを作成
                val genreBinding: FilterItemBaseBinding =
                    FilterItemBaseBinding.inflate(requireActivity().layoutInflater)
                // position stores the genre id, not the loop index. The listener reads it back so
                // updateGenre receives the genre id.
                genreBinding.position = genre.genreId

                // フィルタ状態をアタッチ
                genreBinding.setCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener { _, isChecked ->
                        viewModel.updateFilterState {
                            updateGenre(
                                genreBinding.position,
                                isChecked
                            )
                        }
                    })
                // Each genre view adds its own observer on the same LiveData. With five genres,
                // six observers rebind on every filter change.
                viewModel.filter.observe(this@PuzzleFilterDialogFragment) {
                    genreBinding.setFilter(it)
                }

                // IDを追加
                val genreView = genreBinding.root as CustomCheckBox
                // A generated id is required because the flow references its child views by id,
                // not by view object.
                genreView.id = View.generateViewId()

                // ジャンル名を設定
                genreView.setText(genre.genreName)

                // コンテンツに追加
                dialogBinding.contentLayout.addView(genreView)

                // The ids are stored in display order, and the flow lays the genre checkboxes out
                // in that order.
                contentViewIds[i] = genreView.id
            }

            // IDを配列で追加
            dialogBinding.levelFlow.referencedIds = contentViewIds
        }

        // ダイアログ制御

        // 戻るボタン
        dialogBinding.backButton.setOnClickListener {
            // Dismisses without calling the listener or changing the view model.
            dismiss()
        }
        // プレイボタン
        dialogBinding.playButton.setOnClickListener {
            // フィルタをクリア
            if (viewModel.hasActiveFilter()) {
                // This call and the notification below only happen when hasActiveFilter returns
                // true. Otherwise the button just dismisses.
                viewModel.clearFilter()

                // 変更を全体に通知
                listener.onFilterChanged(this@PuzzleFilterDialogFragment)

                // FirebaseAnalytics
                val context = context
                // A detached fragment has no context; in that case the analytics logging is
                // skipped but the dismiss below still runs.
                if (context != null) {
                    val bundle = Bundle().apply {
                        // is_filtered is 1 or 0, taken from isFilterEnabled after clearFilter has
                        // already run.
                        putLong(
                            "is_filtered",
                            if (viewModel.isFilterEnabled()) 1L else 0L
                        )
                    }
                    FirebaseAnalytics.getInstance(context).logEvent(
                        "puzzle_filter_changed",
                        bundle
                    )
                }
            }

            // Runs on both branches, so the play button always closes the dialog.
            this@PuzzleFilterDialogFragment.dismiss()
        }
    }
}
