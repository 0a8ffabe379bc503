/*
 * Shows one FAQ category as a list of question-and-answer pairs read from two string-array
 * resources whose ids arrive in the fragment arguments. newInstance stores the ids, and onCreate
 * reads them back. onCreateView builds one FaqAdapter per pair, joins them in a ConcatAdapter and
 * registers a ScrollOnInsertObserver that adjusts the scroll position when rows are inserted.
 */
package com.fenrevik.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.RecyclerBinding2
import app.faq.FaqAdapter
import app.faq.FaqContentItem
import com.fenrevik.R

internal class FaqCategoryPageFragment : Fragment() {

    companion object {
        private const val QUESTION_RES_ID_KEY = "question_res_id"
        private const val ANSWER_RES_ID_KEY = "answer_res_id"

        fun newInstance(@ArrayRes questionResId: Int, @ArrayRes answerResId: Int): FaqCategoryPageFragment {
            val fragment = FaqCategoryPageFragment()
            val args = Bundle()

            args.putInt(QUESTION_RES_ID_KEY, questionResId)
            args.putInt(ANSWER_RES_ID_KEY, answerResId)

            fragment.arguments = args

            return fragment
        }
    }

    private var questionResId: Int? = null
    private var answerResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both ids stay null and onCreateView fails at its !! calls, so
        // instances should be created through newInstance.
        arguments?.let {
            questionResId = it.getInt(QUESTION_RES_ID_KEY)
            answerResId = it.getInt(ANSWER_RES_ID_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerBinding2.inflate(inflater, container, false)

        val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.faq_divider)
        // A missing drawable means the list has no divider rather than a failure.
        if (divider != null) {
            val itemDecoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(divider)
            binding.recyclerView.addItemDecoration(itemDecoration)
        }

        val questions = resources.getStringArray(questionResId!!).asList()
        val answers = resources.getStringArray(answerResId!!).asList()

        // zip stops at the shorter array, so a question or answer without a partner is dropped. In
        // each answer, a newline followed by one whitespace character becomes a bare newline; for
        // example, "Yes.\n Tap" becomes "Yes.\nTap".
        val content = questions.zip(answers)
            .mapIndexed { index, it ->
                FaqContentItem(index, it.first, it.second.replace("\\n\\s".toRegex(), "\n"))
            }

        val adapters = content
            .map { FaqAdapter(it) }

        val adapter = ConcatAdapter(adapters)
        val observer =
            ScrollOnInsertObserver(binding, adapter)
        adapter.registerAdapterDataObserver(observer)

        binding.recyclerView.adapter = adapter

        return binding.root
    }
}
