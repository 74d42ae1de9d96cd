/*
 * Lets the user edit the profile held in MainActivity.profile (nickname, theme color and photo)
 * and saves it through an EditProfilePresenter. onCreate fills the views from that profile and
 * keeps the save button disabled until a text edit, color pick, cropped photo or photo deletion
 * enables it. A photo goes from a camera-permission request to a camera-or-gallery or gallery-only
 * picker, then to a cropper whose result becomes newImageUser. The fields selectedColor,
 * newImageUser and isPhotoDeleted hold the pending edits that are read on save. When saving
 * succeeds, sucess copies the result into the shared profile and closes the screen.
 */
package br.com.brisavo.editprofile;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.BaseActivity;
import br.com.brisavo.utils.ColorUtils;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PermissionManager;
import br.com.brisavo.utils.PermissionStatus;
import br.com.brisavo.utils.RequestPermissionLauncher;
import br.com.brisavo.utils.TakePictureFromGalleryContract;
import br.com.brisavo.utils.TakePictureFromGalleryOrCameraContract;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jgabrielfreitas.core.BlurImageView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class EditProfileActivity extends BaseActivity implements EditProfileView{

    @BindView(R.id.editarPerfilBackground)
    BlurImageView editarPerfilBackground;
    @BindView(R.id.editarPerfilBacgroundAlpha)
    LinearLayout editarPerfilBacgroundAlpha;
    @BindView(R.id.editarPerfilCamera)
    ImageView editarPerfilCamera;
    @BindView(R.id.editarPerfilCircleImageView)
    CircleImageView editarPerfilCircleImageView;
    @BindView(R.id.editarPerfilTextView)
    EditText editarPerfilTextView;
    @BindView(R.id.editarPerfilPaletaCores)
    ImageView editarPerfilPaletaCores;

    @BindView(R.id.profile_color_recyclerView)
    RecyclerView recyclerColors;
    @BindView(R.id.toolbarEditarPerfil)
    Toolbar toolbarEditarPerfil;
    @BindView(R.id.colapsingToolbar)
    CollapsingToolbarLayout colapsingToolbar;
    @BindView(R.id.editarPerfilSave)
    TextView saveUser;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.profile_color_list)
    ViewGroup profileColorList;
    /**
     * Animates the save button's alpha from whatever value it has to 1, so the button fades to
     * full opacity each time an edit enables it.
     */
    ObjectAnimator fadeAnim;
    @BindView(R.id.editarPerfilDeletarFoto)
    ImageView editarPerfilDeletarFoto;
    /**
     * True while the color list is shown; onViewClicked uses it to choose between setupColorPicker
     * and closeColorPicker.
     */
    private boolean isColorPickerOpen;
    /**
     * Hex string such as "#3366CC" built by setSelectedColor; it stays null until a color is
     * picked, and updateStudent then receives that null.
     */
    String selectedColor;
    private Profile profile;
    /**
     * Cropped photo waiting to be saved; it is null until a crop succeeds, and in that case the
     * Bitmap overload of updateStudent receives null.
     */
    private Bitmap newImageUser = null;
    private Uri mCropImageUri;
    /**
     * When true, saving sends an empty photo string instead of newImageUser; onCreate sets it for
     * a profile without a photo, the delete button sets it, and a decoded crop clears it.
     */
    private boolean isPhotoDeleted = false;
    /**
     * Created in onCreate with this activity passed as its EditProfileView.
     */
    EditProfilePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_perfil);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbarEditarPerfil);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected, which maps android.R.id.home to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        version.setText("v2.6.1");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        isColorPickerOpen = false;
        fadeAnim = ObjectAnimator.ofFloat(saveUser, "alpha", 1f);
        // Every edit path (the text watcher, a color pick, a decoded crop, the delete button)
        // enables it again.
        saveUser.setEnabled(false);
        presenter = new EditProfilePresenterImp(this);
        // Without a profile the form stays empty and the save listener does nothing, because it
        // checks profile for null.
        if (MainActivity.profile != null) {
            profile = MainActivity.profile;
            editarPerfilTextView.setText(profile.getNickname());
            // Places the cursor after the last character, e.g. at index 5 for a five-letter
            // nickname.
            editarPerfilTextView.setSelection(profile.getNickname().length());
            // The stored color string is parsed into an ARGB int; Color.parseColor throws
            // IllegalArgumentException for a string it does not recognize.
            setBackgroundColorScheme(Color.parseColor(profile.getColor()));
            // A null or empty photo URL counts as no photo: the anonymous avatar is shown, the
            // delete button is hidden, and isPhotoDeleted is set so saving sends an empty photo.
            if (profile.getPhoto() != null && !profile.getPhoto().isEmpty()){
                // The same URL is loaded into both the round avatar and the blurred background,
                // with the anonymous avatar used as the placeholder and on error.
                Picasso.get().load(profile.getPhoto()).noFade().placeholder(this.getResources().getDrawable(R.drawable.perfil_anonimo)).error(this.getResources().getDrawable(R.drawable.perfil_anonimo)).into(editarPerfilCircleImageView);
                Picasso.get().load(profile.getPhoto()).noFade().placeholder(this.getResources().getDrawable(R.drawable.perfil_anonimo)).error(this.getResources().getDrawable(R.drawable.perfil_anonimo)).into(editarPerfilBackground);
                isPhotoDeleted = false;
                editarPerfilDeletarFoto.setVisibility(View.VISIBLE);
            }else{
                Picasso.get().load(R.drawable.perfil_anonimo).into(editarPerfilCircleImageView);
                Picasso.get().load(R.drawable.perfil_anonimo).into(editarPerfilBackground);
                isPhotoDeleted = true;
                editarPerfilDeletarFoto.setVisibility(View.GONE);
            }
        }


        editarPerfilTextView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}
            @Override public void onTextChanged(CharSequence s, int i, int i1, int i2) {}

            // Any change to the nickname enables saving, even one that restores the original text.
            @Override public void afterTextChanged(Editable editable) {
                fadeAnim.start();
                saveUser.setEnabled(true);
            }
        });
        // The two calls differ in the static type of the third argument: the Bitmap overload when
        // the photo is kept or replaced, the String overload with "" when it was deleted.
        saveUser.setOnClickListener(v -> {
            if (profile != null) {
                if (!isPhotoDeleted) {
                    presenter.updateStudent(editarPerfilTextView.getText().toString(), selectedColor, newImageUser, profile.getObjectId());
                    return;
                }

                presenter.updateStudent(editarPerfilTextView.getText().toString(), selectedColor, "", profile.getObjectId());
            }
        });
    }

    /**
     * Launchers are registered in field initializers, which run while the activity is constructed
     * and so before it starts, as registerForActivityResult requires. A successful crop passes its
     * content URI to fetchCameraResultIntoView; a failed or cancelled crop changes nothing.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropLauncher = registerForActivityResult(
            new CropImageContract(),
            result -> {
                if (result.isSuccessful()) {
                    Uri uriContent = result.getUriContent();
                    fetchCameraResultIntoView(uriContent);
                }
            }
    );

    /**
     * Opened when the camera permission is granted; the Uri it returns goes straight to startCrop.
     */
    private final ActivityResultLauncher<Unit> cameraAndGalleryLauncher = registerForActivityResult(
            new TakePictureFromGalleryOrCameraContract(),
            this::startCrop
    );

    /**
     * Requests only CAMERA; the callback gets each permission's status and chooses which picker to
     * open. The callback has to return a value, so it returns null.
     */
    private final RequestPermissionLauncher requestPermissionLauncher =
        PermissionManager.INSTANCE.requestMultiplePermissions(
            this,
            new String[]{Manifest.permission.CAMERA},
            statusMap -> {
                handlePermissionsStatus(statusMap);
                return null;
            }
        );

    /**
     * Gallery-only picker used when the camera permission is not granted; its result also goes to
     * startCrop.
     */
    private final ActivityResultLauncher<Unit> galleryLauncher = registerForActivityResult(
        new TakePictureFromGalleryContract(),
        this::startCrop
    );


    /**
     * Registers this activity as the application's current activity before the superclass resume
     * runs.
     */
    @Override
    protected void onResume() {
        ((BrisavoApplication)getApplicationContext()).setCurrentActivity(this);
        super.onResume();
    }

    /**
     * The camera click only requests the permission; the picker opens later, from the permission
     * callback in handlePermissionsStatus.
     */
    @OnClick({R.id.editarPerfilCamera, R.id.editarPerfilPaletaCores, R.id.editarPerfilDeletarFoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editarPerfilCamera:
                requestPermissionLauncher.launchPermission();
                break;
            case R.id.editarPerfilPaletaCores:
                if (!isColorPickerOpen){
                    setupColorPicker();
                }else{
                    closeColorPicker();
                }
                break;
            case R.id.editarPerfilSave:
                if (profile != null){
                    if (!isPhotoDeleted) {
                        presenter.updateStudent(editarPerfilTextView.getText().toString(), selectedColor, newImageUser, profile.getObjectId());
                    }else {
                        presenter.updateStudent(editarPerfilTextView.getText().toString(), selectedColor,"", profile.getObjectId());
                    }
                }
                break;
            // Only resets the views and marks the photo as deleted. Nothing is sent until save,
            // and newImageUser keeps any cropped Bitmap, which saving ignores while isPhotoDeleted
            // is true.
            case R.id.editarPerfilDeletarFoto:
                Picasso.get().load(R.drawable.perfil_anonimo).into(editarPerfilCircleImageView);
                Picasso.get().load(R.drawable.perfil_anonimo).into(editarPerfilBackground);
                editarPerfilDeletarFoto.setVisibility(View.GONE);
                saveUser.setEnabled(true);
                isPhotoDeleted = true;
                break;
        }
    }

    /**
     * Handles results for request codes 2011 and 201. A grant for 2011 opens the CropImage picker,
     * and a grant for 201 crops mCropImageUri, which must be non-null. Any other outcome for those
     * codes shows an error toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2011) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            }  else {
                Toasty.error(this,"Cancelado, não foi possível obter a permissão", Toast.LENGTH_LONG, true).show();
            }
        }

        if (requestCode == 201) {
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(mCropImageUri);
            }  else {
                Toasty.error(this,"Cancelado, não foi possível obter a permissão", Toast.LENGTH_LONG, true).show();
            }
        }

    }

    /**
     * Decodes the cropped image from the content resolver into a full Bitmap, shows it in both
     * image views, and records it as the pending photo. If decoding throws IOException, the stack
     * trace is printed, an error toast is shown and no state changes.
     */
    private void fetchCameraResultIntoView(Uri uriContent) {
        try {
            newImageUser = MediaStore.Images.Media
                .getBitmap(this.getContentResolver(), uriContent);

            editarPerfilCircleImageView.setImageBitmap(newImageUser);
            editarPerfilBackground.setImageBitmap(newImageUser);

            fadeAnim.start();
            saveUser.setEnabled(true);

            editarPerfilDeletarFoto.setVisibility(View.VISIBLE);
            isPhotoDeleted = false;
        } catch (IOException e) {
            e.printStackTrace();
            error("Erro, tente novamente");
        }
    }

    /**
     * A null uri, as when the picker returns nothing, starts no crop.
     */
    private void startCrop(Uri uri) {
        if (uri != null) {
            cropLauncher.launch(new CropImageContractOptions(uri, getCropImageOptions()));
        }
    }

    /**
     * Fixes the crop frame's aspect ratio, shows guidelines, enables multi-touch, and sets the
     * crop button's title from R.string.cortar.
     */
    private CropImageOptions getCropImageOptions() {
        CropImageOptions cropImageOptions = new CropImageOptions();

        cropImageOptions.cropShape = getCropShapeAccordingToAndroidVersion();
        cropImageOptions.guidelines = CropImageView.Guidelines.ON;
        cropImageOptions.multiTouchEnabled = true;
        cropImageOptions.fixAspectRatio = true;
        cropImageOptions.cropMenuCropButtonTitle = getString(R.string.cortar);

        return cropImageOptions;
    }

    /**
     * Returns RECTANGLE on Android 9 (API 28) and later, and OVAL on earlier versions.
     */
    private CropImageView.CropShape getCropShapeAccordingToAndroidVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return CropImageView.CropShape.RECTANGLE;
        }

        return CropImageView.CropShape.OVAL;
    }

    /**
     * A granted camera permission opens the camera-or-gallery picker. A denied or missing status
     * falls back to the gallery-only picker, so a photo can be chosen either way.
     */
    private void handlePermissionsStatus(Map<String, ? extends PermissionStatus> statusMap) {
        if (isCameraPermissionGranted(statusMap)) {
            cameraAndGalleryLauncher.launch(Unit.INSTANCE);
        } else {
            galleryLauncher.launch(Unit.INSTANCE);
        }
    }

    /**
     * A missing CAMERA entry gives null, which fails the instanceof test and so counts as not
     * granted.
     */
    private Boolean isCameraPermissionGranted(Map<String, ? extends PermissionStatus> statusMap) {
        if (statusMap.get(Manifest.permission.CAMERA) instanceof PermissionStatus.Granted) {
            return true;
        }

        return false;
    }

    /**
     * Starts the CropImage crop screen for imageUri with a fixed aspect ratio and multi-touch; the
     * result is delivered back to this activity.
     */
    public void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setCropMenuCropButtonTitle(getString(R.string.cortar))
                .setFixAspectRatio(true)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * ChangeBounds animates the layout change of profileColorList as the RecyclerView becomes
     * visible.
     */
    public void openColorPicker(){
        TransitionManager.beginDelayedTransition(profileColorList, new ChangeBounds());
        recyclerColors.setVisibility(View.VISIBLE);
        isColorPickerOpen = true;
    }

    /**
     * When recyclerColors is null, nothing runs, including the flag reset.
     */
    public void closeColorPicker(){
        if (recyclerColors != null) {
            TransitionManager.beginDelayedTransition(profileColorList, new ChangeBounds());
            recyclerColors.setVisibility(View.GONE);
            isColorPickerOpen = false;
        }
    }
    /**
     * Attaches a horizontal layout manager and a new ColorAdapter every time the list opens, then
     * shows it.
     */
    private void setupColorPicker() {
        recyclerColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(this);
        recyclerColors.setAdapter(colorAdapter);
        openColorPicker();
    }

    /**
     * Turns the picked ARGB int into "#RRGGBB" (for example, 0xFF3366CC becomes "#3366CC"),
     * recolors the header and status bar, closes the list and enables saving.
     */
    public void setSelectedColor(int selectedColorInt) {
        String selectedColorStr = valueOfHex(selectedColorInt);
        selectedColor = selectedColorStr;

        setBackgroundColorScheme(Color.parseColor(selectedColorStr));

        closeColorPicker();

        fadeAnim.start();
        saveUser.setEnabled(true);
    }

    /**
     * A color equal to Color.WHITE (opaque white, 0xFFFFFFFF) is replaced by colorPrimary. The
     * overlay gets the color darkened twice, and the status bar also ends up darkened twice: once
     * here and once in setStatusbarColor.
     */
    private void setBackgroundColorScheme(int color) {
        if (color == Color.WHITE) {
            color = ContextCompat.getColor(this, R.color.colorPrimary);
        }

        editarPerfilBacgroundAlpha.setBackgroundColor(ColorUtils.getDarkerColor(ColorUtils.getDarkerColor(color)));
        setStatusbarColor(ColorUtils.getDarkerColor(color));
    }

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed for
     * setStatusBarColor to take effect.
     */
    private void setStatusbarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getDarkerColor(color));
    }

    /**
     * Drops the first two hex digits, the alpha byte, assuming an eight-digit string; that holds
     * whenever the alpha's high digit is nonzero, as for any opaque color.
     */
    private String valueOfHex(int color){
        return "#" + Integer.toHexString(color).toUpperCase().substring(2);
    }

    @Override
    public void showProgress() {
        BrisavoUtil.createProgress(this);
    }

    @Override
    public void hideProgress() {
        BrisavoUtil.hideProgress();
    }

    /**
     * This screen is finished first, then login is started with CLEAR_TOP and NEW_TASK, so
     * activities above an existing login instance are removed.
     */
    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(intent);
    }

    @Override
    public void error(String error) {
        Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * The new color, nickname and photo are copied into MainActivity.profile inside
     * executeTransaction, and the photo is also copied into BrisavoApplication.currentProfile. The
     * PassRefreshStudent event is posted sticky, so a subscriber that registers later still
     * receives it. The screen finishes even when profile is null.
     */
    @Override
    public void sucess(final Profile profile) {
        if (profile != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    MainActivity.profile.setColor(profile.getColor());
                    MainActivity.profile.setNickname(profile.getNickname());
                    MainActivity.profile.setPhoto(profile.getPhoto());
                    BrisavoApplication.currentProfile.setPhoto(profile.getPhoto());
                    EventBus.getDefault().postSticky(new PassRefreshStudent(true));
                }
            });
            realm.close();
        }
        finish();
    }
}
