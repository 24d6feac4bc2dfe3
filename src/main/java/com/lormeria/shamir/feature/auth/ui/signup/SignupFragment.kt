/*
 * Builds the sign-up screen from a data binding and ties it to the sign-up view model. The form is
 * sent only after it validates, and three LiveData streams drive the screen: a string resource id
 * and a refusal text both write the title, and a true signedUp value pops back to the previous
 * destination.
 */
package com.lormeria.shamir.feature.auth.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.signup.ui.SignupViewModel
import app.ui.binding.SignupBinding
import au.org.vision.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.BR

/**
 * Hosts the sign-up binding (fragment_signup) with its view model, reached from the login
 * screen's register button; once the account is created (and signed in) it goes back there.
 */
class SignupFragment : Fragment() {

    private val viewModel: SignupViewModel by viewModel()
    private lateinit var binding: SignupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        binding.signupButton.setOnClickListener {
            if (binding.formView.validate()) viewModel.signup(binding.formView.getModel())
        }
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        viewModel.messageResId.observe(viewLifecycleOwner) { binding.titleText.setText(it) }
        // A null refusal puts the generic login_failed string in the title.
        viewModel.refusal.observe(viewLifecycleOwner) { binding.titleText.text = it ?: getString(R.string.login_failed) }
        // A false value is ignored; only true leaves the screen.
        viewModel.signedUp.observe(viewLifecycleOwner) { if (it) findNavController().navigateUp() }
        return binding.root
    }
}
