package com.zenrenix.ppassas.member

import android.view.View
import androidx.core.content.ContextCompat
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {
    /**
     * lateinit, so this listener must not fire before binding is assigned.
     */
    private lateinit var binding : ModifyMemberInfoFragBinding

    // Restyles the backgrounds and hint colours of the password fields when one of them changes focus.
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // hasFocus is never read, so each branch runs both when its field gains focus and when it
        // loses it. Views with any other id fall through and change nothing.
        when{
            // Every branch resets the same three backgrounds to border_bg_edittext_selector0. The
            // branches differ only in which hint colour they set.
            v.id == R.id.etOpw -> {
                binding.v.l.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.v.d.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_enable))
                binding.v.j.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.v.k.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }
            v.id == R.id.etNpw -> {
                binding.v.j.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.v.b.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_enable))
                binding.v.l.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.v.k.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }
            v.id == R.id.etNpw2 -> {
                binding.v.k.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.v.c.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_enable))
                binding.v.l.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.v.j.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }
        }
    }
}
