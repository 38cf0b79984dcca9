// Stand-in for Firebase Storage (not served here): objects are files under the folder that the
// system property "firebase.storage" names, else under the app's files folder ("firebase-storage").
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        String path = System.getProperty("firebase.storage");
        File root = path == null || path.isEmpty()
                ? new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage")
                : new File(path);
        return new FirebaseStorage(root);
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
