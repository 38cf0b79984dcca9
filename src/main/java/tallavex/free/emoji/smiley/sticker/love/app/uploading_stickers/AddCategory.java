/*
 * Lets the user create a sticker category: they pick a category image and an optional cover, enter
 * an id, name and tagline, and choose an item type. The image is then uploaded to Firebase Storage
 * and a StickerCategoryModel is written under the id in the Realtime Database. Picking a cover
 * uploads it at once and stores its download URL in catCoverUrl, which the category record reads
 * later, so the cover upload must finish before Create is pressed for the cover to be included.
 * validateInputs fills catName, tagline and catId from the fields and runs before each upload or
 * navigation. After the record write is issued, or when Update is pressed, control moves to
 * AddPackActivity with the id and name.
 */
package tallavex.free.emoji.smiley.sticker.love.app.uploading_stickers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tallavex.free.emoji.smiley.sticker.love.app.models.StickerCategoryModel;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public class AddCategory extends AppCompatActivity {
    /* The Category Image ImageViews, showing the picked images
     */
    ImageView catImageView, catCoverImageView;
    /* Picked image Uris for the category image and the cover
     *
     */
    Uri catImageUri, catCoverUri;

    //  inputs for taking data
    EditText catIdInput, catNameInput, taglineInput;

    //  buttons to done the operations in the activity
    Button createButton, updateButton;

    //  Storage and databaseReference objects
    StorageReference storageRef;
    /**
     * Reference to the database node named by databaseRefName, set in onCreate; categories are
     * stored as its children, keyed by id.
     */
    DatabaseReference databaseRef;

    //  mainly category name and id with tagline holders
    String catName;
    /**
     * Starts empty and is replaced by the trimmed tagline field each time validateInputs runs.
     */
    String tagline;
    /**
     * Holds one of the four spinner labels; it stays SIMPLE_ITEM until the spinner reports a
     * selection, and it is written as text into the category record.
     */
    String itemType;
    /**
     * Empty until a cover upload returns its download URL; uploadCategory passes whatever value it
     * holds at that moment.
     */
    String catCoverUrl;

    //  the loading screenProgress dialog
    ProgressDialog progressDialog;


    /* String Folders references for images and BASE FOLDER ::WAStickers*/
    String storageBasePath;
    /**
     * AddPackActivity sets the same node name and writes packs beneath the category's id, so the
     * two values must stay equal for packs to sit under their category.
     */
    String databaseRefName;
    /*onActivityResult call parameters identifier*/
    int catImageRequestCode;
    int coverRequestCode;
    /*Folder number or Category ID*/
    int catId;

    //  Default constructor
    public AddCategory() {
        // Storage objects go under this prefix and then a folder named after the category; for
        // example, a category named Hearts with id 3 and a PNG image gives
        // WAStickers/Hearts/Hearts_3.png.
        storageBasePath = "WAStickers/";
        databaseRefName = "debug";
        // The two request codes must differ, because onActivityResult tells the two picks apart by
        // the code alone.
        catImageRequestCode = 7;
        coverRequestCode = 6;
        catId = 0;
        tagline = "";
        itemType = "SIMPLE_ITEM";
        catCoverUrl = "";
    }

    /*This function navigate to the other activity*/
    private void openAddPackActivity() {
        // Passes the current catId and catName, so validateInputs must have run first to fill
        // them.
        AddPackActivity.start(this, catId, catName);
    }

    /*Function to look for the file and get the extension*/
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Maps the content type that the resolver reports for the Uri to an extension, such as
        // image/jpeg to jpg; an unknown type gives null, which string concatenation in the callers
        // turns into the text null.
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /*Setup my Spinner for the item selection*/
    public void setupCategorySpinner() {
        Spinner adapterView = findViewById(R.id.cat_spinner);
        final List<String> spinnerItems = new ArrayList<>();
        // The labels match the ItemType constant names other than NATIVE_AD, and the chosen label
        // is stored as plain text.
        spinnerItems.add("SIMPLE_ITEM");
        spinnerItems.add("CARD_BG_ITEM");
        spinnerItems.add("RECTANGLE_ITEM");
        spinnerItems.add("CATEGORY_ITEM");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerItems);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterView.setAdapter(spinnerArrayAdapter);
        adapterView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the selected label into itemType; onNothingSelected does nothing, so the
                // previous value is kept.
                itemType = "" + spinnerItems.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //  Creating and uploading category feature which is based on creating category on FireBase
    public void uploadCategory() {
        // Only the category image is checked here; the name and id come from the validateInputs
        // call that the Create button makes first.
        if (catImageUri != null) {
            progressDialog.setTitle("Creating Category...");
            progressDialog.show();
            // Example: name Love, id 12 and a JPEG image give WAStickers/Love/Love_12.jpg, so a
            // second upload with the same name, id and type uses the same path.
            StorageReference fileRef = storageRef.child(storageBasePath + catName + "/" +
                    catName + "_" + catId + "."
                    + getFileExtension(catImageUri));
            UploadTask uploadTask = fileRef.putFile(catImageUri);
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // The upload snapshot carries no public link, so a second request fetches the
                    // download URL before the record can be built.
                    taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            String url = uri.toString();
                            createButton.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Category created Successfully ", Toast.LENGTH_LONG).show();
                            // Built only after the download URL arrives; catCoverUrl is read at
                            // this point, so it holds its current value, which is empty if no
                            // cover upload has finished.
                            StickerCategoryModel stickerCategoryModel = new StickerCategoryModel(catName, url, catCoverUrl, itemType, tagline);
                            // Uses the id as a string key, so writing again with the same id
                            // replaces the earlier category record.
                            databaseRef.child(catId + "").setValue(stickerCategoryModel);
                            //  Navigating to the add pack page
                            navigateToAddPack();
                        }
                    });

                }
            });
            // A failed file upload dismisses the dialog and shows the exception message as a
            // toast.
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(AddCategory.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // Progress events only reset the dialog title; no percentage is shown.
            uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot snapshot) {
                    progressDialog.setTitle("Creating Category....");
                }
            });

        } else {
            Toast.makeText(this, "Please Select Category Image Or Enter Category Name", Toast.LENGTH_LONG).show();
        }
    }


    //  Checking Whether the inputs are right Or Not
    public boolean validateInputs() {
        // Reads all three fields and overwrites catName and tagline even when the check below
        // fails, so they reflect the last attempt.
        String catIdStr = catIdInput.getText().toString().trim();
        catName = catNameInput.getText().toString().trim();
        tagline = taglineInput.getText().toString().trim();
        if (catIdStr.isEmpty() || catName.isEmpty()) {
            Toast.makeText(this, "Category Name or Category Id is empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Runs only after the empty check; text such as 12a is not an id and fails the check.
        try {
            // Sets catId only when parsing succeeds; after a failed parse catId keeps its previous
            // value (0 at first), and this method shows no toast for that case.
            catId = Integer.parseInt(catIdStr);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }


    /**
     * Same navigation as openAddPackActivity; it is called from the category upload callback right
     * after the record write is issued.
     */
    public void navigateToAddPack() {
        AddPackActivity.start(this, catId, catName);
    }

    /**
     * The cover is uploaded as soon as it is picked, so the id and name fields must already be
     * filled; otherwise the toast below appears and the cover is only previewed, not uploaded.
     */
    public void uploadCoverImage() {
        // catName and catId are read from the fields first, so the cover goes beside the category.
        if (catCoverUri != null && validateInputs()) {
            progressDialog.setTitle("Uploading Cover Image...");
            progressDialog.show();
            // Example: name Love, id 12 and a PNG cover give WAStickers/Love/Love_12COVER.png,
            // beside the category image.
            StorageReference fileRef = storageRef.child(storageBasePath + catName + "/" + catName + "_" + catId + "COVER" + "." + getFileExtension(catCoverUri));
            UploadTask uploadTask = fileRef.putFile(catCoverUri);
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            // Stored for the later category write; picking another cover replaces
                            // this URL once that upload finishes.
                            catCoverUrl = uri.toString();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Cover Image Uploaded Successfully ", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(AddCategory.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot snapshot) {
                    progressDialog.setTitle("Creating Category....");
                }
            });

        } else {
            Toast.makeText(this, "Please Select Category Image Or Enter Category Name", Toast.LENGTH_LONG).show();
        }
    }


    //  Showing the picked images, uploading the cover right away
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The two checks run independently, and a cancelled or empty pick leaves the previous
            // Uri and preview unchanged.
            if (requestCode == catImageRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                catImageUri = data.getData();
                // The Uri is stored before decoding, so it is kept even if decoding throws; an
                // IOException skips the rest of the try block, so a cover that fails to decode is
                // also not uploaded.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), catImageUri);
                catImageView.setImageBitmap(bitmap);
            }
            if (requestCode == coverRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                catCoverUri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), catCoverUri);
                catCoverImageView.setImageBitmap(bitmap);
                uploadCoverImage();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //  Picking the category image
    public void onCategoryUploadClicked(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result returns to onActivityResult under catImageRequestCode, which previews the
        // image and keeps its Uri for Create.
        startActivityForResult(Intent.createChooser(intent, "Please Select Image"), catImageRequestCode);
    }

    /*Cover image*/
    public void onCoverImageClicked(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result returns under coverRequestCode, and onActivityResult uploads the cover
        // straight away.
        startActivityForResult(Intent.createChooser(intent, "Please Select Image"), coverRequestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the one inside
        // setupCategorySpinner.
        setContentView(R.layout.activity_add_category);

        setupCategorySpinner();

        //  Assigning values to the activity
        storageRef = FirebaseStorage.getInstance().getReference();
        // The upload methods depend on storageRef, databaseRef and progressDialog being set here.
        databaseRef = FirebaseDatabase.getInstance().getReference(databaseRefName);
        updateButton = findViewById(R.id.btnUpdateCategory);
        createButton = findViewById(R.id.btnCreate);
        catIdInput = findViewById(R.id.etCatId);
        catNameInput = findViewById(R.id.etCatName);
        taglineInput = findViewById(R.id.etTagline);
        catImageView = findViewById(R.id.ivCatImage);
        catCoverImageView = findViewById(R.id.catCoverImg);
        progressDialog = new ProgressDialog(this);

        //  Creating object for the category Update and navigate to the other Activity to do the functionality there
        updateButton.setOnClickListener(view -> {
            if (validateInputs()) {
                openAddPackActivity();
            } else
                Toast.makeText(AddCategory.this, "Field is empty", Toast.LENGTH_SHORT).show();
        });

        //  Handling the button Events for creating the category
        createButton.setOnClickListener(view -> {
            // Validation comes first so that catName, catId and tagline are current before
            // uploadCategory builds the path and the record.
            if (validateInputs()) {
                uploadCategory();

            } else
                Toast.makeText(AddCategory.this, "Field is empty", Toast.LENGTH_SHORT).show();

        });

    }
}
