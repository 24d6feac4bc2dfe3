/*
 * Builds the login screen from a data binding, sends its button presses to the login view model,
 * and switches between the sign-in form and the signed-in profile header. Two view models feed the
 * screen: the login view model's message stream fills the message text, while the profile view
 * model's state decides through showProfile which half is visible. A photo change runs through
 * pickPhoto, then onActivityResult (a gallery pick, then an optional crop), then upload, which
 * passes the raw bytes to the login view model. Every handler and observer uses binding, so none
 * may run before onCreateView has set it.
 */
package com.lormeria.shamir.feature.auth.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.LoginBinding
import app.viewmodel.login.LoginViewModel
import au.org.vision.R
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.BR
import user.profile.ImagePickerRequestCodes
import user.profile.UserProfileModel
import user.profile.UserProfileViewModel

/**
 * Hosts the login binding (fragment_login) with its view model, reached from the More screen's
 * profile row. Signed in, the profile header (name, photo, log out) replaces the form.
 */
class LoginFragment : Fragment() {

    private val viewModel: LoginViewModel by viewModel()
    private val profileViewModel: UserProfileViewModel by viewModel()
    private lateinit var binding: LoginBinding
    /**
     * Supplies the two request codes that onActivityResult uses to tell a gallery result from a
     * crop result.
     */
    private val requestCodes = ImagePickerRequestCodes()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // Lets layout expressions observe LiveData only while this fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        binding.loginButton.setOnClickListener {
            // The form model goes to the view model only when the form's validate returns true;
            // otherwise nothing is sent.
            if (binding.formView.validate()) viewModel.login(binding.formView.getModel())
        }
        // Sends whatever email is in the form without running validate first.
        binding.forgotButton.setOnClickListener { viewModel.forgotPassword(binding.formView.getModel().email) }
        binding.registerButton.setOnClickListener { findNavController().navigate(R.id.fragmentSignup) }
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.root.findViewById<View>(R.id.logoutButton).setOnClickListener { viewModel.logout() }
        binding.root.findViewById<View>(R.id.profileImage).setOnClickListener { pickPhoto() }
        viewModel.message.observe(viewLifecycleOwner) {
            // A null message shows the generic login_failed text; an empty string shows a blank
            // message and re-shows the current profile.
            binding.messageText.text = it ?: getString(R.string.login_failed)
            // A new photo keeps its URL (the stored image doesn't change), so the header reloads it.
            if (it == "") profileViewModel.profileState.value?.let { profile -> showProfile(profile) }
        }
        // Runs for every profile state, including null, which brings the form back and hides the
        // header.
        profileViewModel.profileState.observe(viewLifecycleOwner) { showProfile(it) }
        return binding.root
    }

    /** The profile photo change: a picture from the gallery, cropped where a crop app exists. */
    @Suppress("DEPRECATION")
    private fun pickPhoto() {
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), requestCodes.requestCodeGallery)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data end here, so neither request code is checked.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val picked = data.data
        if (requestCode == requestCodes.requestCodeGallery && picked != null) {
            // Asks for a square crop (aspect 1:1) and grants read access to the picked URI so the
            // crop app can open it.
            val crop = Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // resolveActivity returns null when no installed app handles the crop action; the
            // uncropped picture is then uploaded.
            if (crop.resolveActivity(requireContext().packageManager) != null) {
                startActivityForResult(crop, requestCodes.requestCodeCrop)
            } else {
                upload(picked)
            }
        } else if (requestCode == requestCodes.requestCodeCrop && picked != null) {
            upload(picked)
        }
    }

    private fun upload(photo: Uri) {
        // The whole image is read into memory; if the resolver gives no stream, upload returns
        // without calling the view model.
        val bytes = requireContext().contentResolver.openInputStream(photo)?.use { it.readBytes() } ?: return
        viewModel.uploadPhoto(bytes)
    }

    /** The signed-in state: the header with the user's name and photo instead of the form. */
    private fun showProfile(profile: UserProfileModel?) {
        val signedIn = profile != null
        binding.root.findViewById<View>(R.id.profileHeader).visibility = if (signedIn) View.VISIBLE else View.GONE
        // The form and its three buttons take the opposite visibility to the header, so only one
        // of the two shows at a time.
        listOf(binding.formView, binding.loginButton, binding.forgotButton, binding.registerButton)
            .forEach { it.visibility = if (signedIn) View.GONE else View.VISIBLE }
        // Signed out, the header's texts and image are left untouched.
        if (profile == null) return
        binding.messageText.text = ""
        binding.root.findViewById<android.widget.TextView>(R.id.profileName).text =
            getString(R.string.login_signed_in_as, profile.userName)
        val photo = profile.userPhotoUrl
        // A null or empty photo URL leaves whatever image the view already shows.
        if (!photo.isNullOrEmpty()) Picasso.get().load(photo).into(binding.root.findViewById<android.widget.ImageView>(R.id.profileImage))
    }
}
