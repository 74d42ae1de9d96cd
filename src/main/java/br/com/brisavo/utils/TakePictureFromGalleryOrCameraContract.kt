package br.com.brisavo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider

import br.com.brisavo.utils.Constants.EMPTY_DEFAULT
import br.com.brisavo.utils.Constants.PROVIDER_SUFFIX
import br.com.brisavo.utils.Constants.TEMPORARY_FILE_PREFIX
import br.com.brisavo.utils.Constants.TEMPORARY_FILE_SUFFIX

import java.io.File

class TakePictureFromGalleryOrCameraContract : ActivityResultContract<Unit, Uri?>() {

    /**
     * Set while the intent is built and read when the result arrives, so one instance serves one
     * request at a time.
     */
    private var photoUri: Uri? = null
    private var photoFile: File? = null

    override fun createIntent(context: Context, input: Unit): Intent = chooserIntent(context)

    // A camera capture returns no data, so fall back to the URI handed to the camera; a gallery
    // pick or a cancel leaves the camera's temporary file unused, so it is deleted.
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) {
            intent?.data?.also { photoFile?.delete() } ?: photoUri
        } else {
            photoFile?.delete()
            null
        }

    private fun chooserIntent(context: Context): Intent =
        Intent.createChooser(getGalleryIntent(), EMPTY_DEFAULT).apply {
            // The camera is offered beside the gallery in the same chooser.
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(getCameraIntent(context)))
        }

    private fun getGalleryIntent(): Intent {
        return Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
    }

    private fun getCameraIntent(context: Context): Intent {
        // A new temporary file is created each time the chooser is built, even if the gallery is
        // chosen; parseResult deletes it when the camera is not used.
        photoUri = createTemporaryFileForTakenPhoto(context = context)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).let { intentCamera ->
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            intentCamera
        }
    }

    /**
     * The authority is the package name plus ".provider", e.g. "br.com.brisavo.provider" for that
     * package.
     */
    private fun createTemporaryFileForTakenPhoto(context: Context): Uri =
        FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + PROVIDER_SUFFIX,
            getTemporaryFile(context = context)
        )

    /**
     * Placed in the app's external Pictures directory with a unique name like temp_image123.jpg.
     */
    private fun getTemporaryFile(context: Context): File =
        File.createTempFile(
            TEMPORARY_FILE_PREFIX,
            TEMPORARY_FILE_SUFFIX,
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        ).also { photoFile = it }

}
