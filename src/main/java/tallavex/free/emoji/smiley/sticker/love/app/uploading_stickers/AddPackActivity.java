/*
 * Collects one sticker pack for the category passed in through start. Four preview images and a
 * zip file are each uploaded to Firebase Storage as soon as they are picked, and their download
 * URLs are kept in packImageUrls and zipUrl. onUploadClicked then writes a Pack record under the
 * category's id, below a packList child keyed by the pack id. The category id and name travel in
 * static fields that start sets before launching, not in the Intent. A picker opens only once the
 * pack name and id fields are filled, because the upload paths use the name.
 */
package tallavex.free.emoji.smiley.sticker.love.app.uploading_stickers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.IOException;

import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public class AddPackActivity extends AppCompatActivity {

    //  inputs for taking the data
    EditText packIdInput, packNameInput;

    //  Images dealing variables
    // All pack ImageViews
    ImageView packPic1View, packPic2View, packPic3View, packPic4View;
    // the uploaded zip file imageView
    ImageView zipFileView;

    //  Firebase storage and database reference 
    StorageReference storageRef;
    /**
     * Reference to the node named by databaseRefName; packs are written below the category id
     * child of this node.
     */
    DatabaseReference databaseRef;

    //  All image and zip file url
    String zipUrl;

    //  category name and cat id
    static String categoryName = "Category Name & Cat ID = 11";
    /**
     * Static like categoryName; it is 0 when start has not been called.
     */
    static int categoryId;

    //  the loading progress dialog
    ProgressDialog progressDialog;

    //String Folders references for images and zip
    String databaseRefName, storageBasePath;
    String packName;
    String packId;
    /**
     * Slot 0 to 3 of the image being uploaded; onActivityResult sets it from the request code just
     * before each upload starts.
     */
    int imageIndex = 0;

    //Array of Image URLS
    String[] packImageUrls = new String[4];

    //  Default constructor
    public AddPackActivity() {
        // The initial pack name and id are overwritten by validateInputs before any record is
        // written.
        databaseRefName = "debug";
        storageBasePath = "WAStickers/";
        packName = "Test";
        packId = "123";
        imageIndex = 0;
    }

    //  Getting Image Uri from the storage
    private void openImagePicker(int reqCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result returns to onActivityResult with reqCode, which selects the preview slot.
        startActivityForResult(Intent.createChooser(intent, "Please Select Image"), reqCode);
    }

    //  Starting Activity
    public static void start(Activity activity, int id, String catName) {
        // The category is stored in static fields before starting, so a later start replaces the
        // values for any instance that is still open.
        categoryId = id;
        categoryName = catName;
        activity.startActivity(new Intent(activity, AddPackActivity.class));
    }

    //  Getting Zip URL from the storage
    private void openZipPicker(int reqCode) {
        Intent chooseFile;
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/MyStickers/");
        // On KitKat and later the picker accepts any type and offers zip and plain-text MIME types
        // as extras; older versions set the type to application/zip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
            chooseFile.setType("*/*");  // Any type
            String[] zipMimeType = {"application/zip", "text/plain"};
            chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, zipMimeType);
        } else {
            chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.setType("application/zip"); //This one is my zip file mime type
        }
        chooseFile.setDataAndType(uri, "application/zip");
        startActivityForResult(chooseFile, reqCode);
    }

    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Derives the extension from the MIME type the resolver reports; an unknown type gives
        // null, which concatenation turns into the text null in paths.
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Reads and trims both fields into packName and packId even when the check fails. A zip URL is
     * required, so the zip's download URL must have arrived before a pack can be saved; the image
     * slots are not checked and may still be null.
     */
    public boolean validateInputs() {
        packName = packNameInput.getText().toString().trim();
        packId = packIdInput.getText().toString().trim();
        if(zipUrl == null || zipUrl.isEmpty() || packName.isEmpty() || packId.isEmpty()) return false;
        return true;
    }

    public void uploadPackImage(Uri imageUri) {
        // The slot of the picked view, kept for the URL that comes back later.
        final int slot = imageIndex;
        if (imageUri != null) {
            progressDialog.setTitle("Uploading icon...");
            progressDialog.show();
            File file = new File(imageUri.toString());
            // Uses imageIndex, set just before this call, as the file name; for example, slot 2 in
            // pack Cute under category Love gives WAStickers/Love/Cute/2.png for a PNG. The pack
            // name is read from the field at upload time.
            StorageReference fileRef = storageRef.child(storageBasePath + categoryName + "/" + packNameInput.getText().toString().trim() + "/" + imageIndex + "." + getFileExtension(imageUri));
            UploadTask uploadTask = fileRef.putFile(imageUri);
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    // The download URL arrives in a second callback, and the dialog dismissal and
                    // toast below run without waiting for it.
                    taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            String url = uri.toString();
                            // Goes to the slot of the view it was picked for, replacing an earlier
                            // pick there.
                            if (imageIndex == packImageUrls.length) {
                                imageIndex = 0;
                            }
                           packImageUrls[slot]= url;
                            // Advances imageIndex after storing the URL, though onActivityResult
                            // sets it again from the request code before the next upload.
                            imageIndex++;
                        }
                    });
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Pack Uploaded Successfully ", Toast.LENGTH_LONG).show();
                }
            });
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(AddPackActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot snapshot) {
                    progressDialog.setTitle("Creating pack...");
                }
            });

        } else {
            Toast.makeText(this, "Please Select Image or Add Image Name", Toast.LENGTH_LONG).show();
        }
    }

    public void uploadZipFile(Uri zipFileUri) {
        if (zipFileUri != null) {
            progressDialog.setTitle("Creating Pack...");
            progressDialog.show();
            File file = new File(zipFileUri.toString());
            // Example: pack Cute under category Love gives WAStickers/Love/Cute/Pack.zip when the
            // resolver reports a zip type, so a new zip for the same pack name uses the same path.
            StorageReference fileRef = storageRef.child(storageBasePath + categoryName + "/" + packNameInput.getText().toString().trim() + "/Pack" + "." + getFileExtension(zipFileUri));
            UploadTask uploadTask = fileRef.putFile(zipFileUri);
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            String url = uri.toString();
                           // zipUrl stays null until this callback runs, and validateInputs
                           // refuses to save until then.
                           zipUrl= url;
                        }
                    });
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Zip File Uploaded Successfully ", Toast.LENGTH_LONG).show();
                }
            });
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(AddPackActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot snapshot) {
                    progressDialog.setTitle("Creating pack...");
                }
            });

        } else {
            Toast.makeText(this, "Please Select Image or Add Image Name", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick does nothing. A failed decode leaves bitmap null, which clears
        // that preview, but the Uri is still uploaded.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Codes 1 to 5 match the pickers opened in onAddClicked; code 6 has no case, so that
            // pick is dropped.
            // Codes 1 to 4 are the preview slots 0 to 3.
            imageIndex = requestCode - 1;
            // For code 5, imageIndex becomes 4, a value uploadZipFile does not read.
            switch (requestCode) {
                case 1:
                    packPic1View.setImageBitmap(bitmap);
                    uploadPackImage(uri);
                    break;
                case 2:
                    packPic2View.setImageBitmap(bitmap);
                    uploadPackImage(uri);
                    break;
                case 3:
                    packPic3View.setImageBitmap(bitmap);
                    uploadPackImage(uri);
                    break;
                case 4:
                    packPic4View.setImageBitmap(bitmap);
                    uploadPackImage(uri);
                    break;
                case 5:
                    // The zip has no image preview, so a fixed drawable marks that a file was
                    // picked.
                    zipFileView.setImageResource(R.drawable.ic_launcher_foreground);
                    uploadZipFile(uri);
                    break;
            }
        }
    }


    /**
     * Matches on the clicked view's id; each picker opens only when both the pack name and id are
     * filled, because the upload paths read the name at upload time.
     */
    public void onAddClicked(View view) {
        switch (view.getId()) {
            case R.id.ivZipFile:
                if (!packNameInput.getText().toString().trim().isEmpty() && !packIdInput.getText().toString().trim().isEmpty())
                    openZipPicker(5);
                break;
            case R.id.ivTrayImg:
                if (!packNameInput.getText().toString().trim().isEmpty() && !packIdInput.getText().toString().trim().isEmpty())
                    openImagePicker(6);
                break;
            case R.id.ivPackPic1:
                if (!packNameInput.getText().toString().trim().isEmpty() && !packIdInput.getText().toString().trim().isEmpty())
                    openImagePicker(1);
                break;
            case R.id.ivPackPic2:
                if (!packNameInput.getText().toString().trim().isEmpty() && !packIdInput.getText().toString().trim().isEmpty())
                    openImagePicker(2);
                break;
            case R.id.ivPackPic3:
                if (!packNameInput.getText().toString().trim().isEmpty() && !packIdInput.getText().toString().trim().isEmpty())
                    openImagePicker(3);
                break;
            case R.id.ivPackPic4:
                if (!packNameInput.getText().toString().trim().isEmpty() && !packIdInput.getText().toString().trim().isEmpty())
                    openImagePicker(4);
                break;
            default:
                // Any other view id returns before the toast below.
                return;
        }
        // Runs after any recognised click, so an empty name or id shows this toast instead of
        // opening a picker.
        if (packNameInput.getText().toString().trim().isEmpty() || packIdInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Pack Name and Id is importedn", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pack);

        //  Assigning values to the main references
        packIdInput = findViewById(R.id.etPackId);
        packNameInput = findViewById(R.id.etPackName);
        // The title reads the static category fields, so start must run before launch for them to
        // be current.
        setTitle(categoryName + " Category ID " + categoryId);
        packPic1View = findViewById(R.id.ivPackPic1);
        packPic2View = findViewById(R.id.ivPackPic2);
        packPic3View = findViewById(R.id.ivPackPic3);
        packPic4View = findViewById(R.id.ivPackPic4);
        zipFileView = findViewById(R.id.ivZipFile);
        // The storage reference, database reference and dialog are set here, and every upload
        // method uses them.
        storageRef = FirebaseStorage.getInstance().getReference();
        databaseRef = FirebaseDatabase.getInstance().getReference(databaseRefName);
        progressDialog = new ProgressDialog(this);
    }

    //  Uploading created Pack data in the FireBase
    public void onUploadClicked(View view) {
        // validateInputs fills packName and packId and requires zipUrl, so a record is written
        // only after the zip's URL has arrived.
        if (validateInputs()) {
            progressDialog.setTitle("uploading data....");
            // Parses the pack id text into the record's numeric id; the same text also names the
            // database key.
            int id = Integer.parseInt(packId);
            // Images are passed by slot, so packImageUrls[0] is the first preview; a slot whose
            // upload has not finished is passed as null.
            Pack pack = new Pack(
                    packName,
                    packImageUrls[0],
                    packImageUrls[1],
                    packImageUrls[2],
                    packImageUrls[3],
                    zipUrl,
                    id,
                    1);
            // Example: category 12 and pack id 5 write to 12/packList/5 under the node, so saving
            // the same pack id again replaces that pack.
            databaseRef
                    .child(""+categoryId)
                    .child("packList")
                    .child(String.valueOf(packId))
                    .setValue(pack)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Clears the four slots and the zip for the next pack; the input
                            // fields keep their values.
                            packImageUrls = null;
                            packImageUrls = new String[4];
                            zipUrl = null;
                            packName = "";
                            packId = "";
                            Toast.makeText(AddPackActivity.this, "Successfully uploaded data", Toast.LENGTH_SHORT).show();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // On failure the slots and the zip URL are kept, so pressing upload again
                    // retries with the same data.
                    Toast.makeText(AddPackActivity.this, "Sorry, Try Again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
