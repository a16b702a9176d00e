/*
 * A feedback screen built on BaseActivity. onCreate sets the layout, then wires the top bar's back
 * button and title, then the submit button. Submitting only checks that both input fields are
 * filled and shows a toast; this code neither sends nor stores anything.
 */
package com.raldarel.translation

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_feedback)
        initTopBar()
        initFeedback()
    }


    private fun initTopBar() {
        findViewById<QMUITopBarLayout>(R.id.feedback_topbar)
            .addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.feedback_topbar)
            .setTitle(resources.getString(R.string.feedback))
    }

    private fun initFeedback() {
        findViewById<Button>(R.id.feedback_btn_submit)
            .setOnClickListener {
                // 提交反馈
                submitFeedback()
            }
    }

    private fun submitFeedback() {
        // Both the feedback text and the feedback_edit_qq field must be non-empty. Nothing is
        // trimmed, so input of a single space counts as filled.
        if (findViewById<EditText>(R.id.feedback_edit_feedback).text.toString() == ""
            || findViewById<EditText>(R.id.feedback_edit_qq).text.toString() == ""
        ) {
            Toast.makeText(this, resources.getString(R.string.submit_tips), Toast.LENGTH_LONG)
                .show()
        } else {
            // Reached only when both fields hold text; the fields keep their contents after the
            // toast.
            Toast.makeText(this, resources.getString(R.string.submit_success), Toast.LENGTH_LONG)
                .show()
        }
    }
}
