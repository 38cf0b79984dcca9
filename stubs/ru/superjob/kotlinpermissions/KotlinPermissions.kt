// Stand-in for the kotlin-permissions library (ru.superjob, not served here): asks the activity for
// the permissions not yet granted, through a headless fragment, and reports the granted, the denied
// and the denied for good (the system will not ask again) to the callbacks.
package ru.superjob.kotlinpermissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object KotlinPermissions {
    @JvmStatic
    fun with(activity: FragmentActivity): PermissionCore = PermissionCore(activity)
}

class PermissionCore(private val activity: FragmentActivity) {
    private var permissions: List<String> = emptyList()
    private var onAccepted: (List<String>) -> Unit = {}
    private var onDenied: (List<String>) -> Unit = {}
    private var onForeverDenied: (List<String>) -> Unit = {}

    fun permissions(vararg permissions: String): PermissionCore = apply { this.permissions = permissions.toList() }

    fun onAccepted(callback: (List<String>) -> Unit): PermissionCore = apply { onAccepted = callback }

    fun onDenied(callback: (List<String>) -> Unit): PermissionCore = apply { onDenied = callback }

    fun onForeverDenied(callback: (List<String>) -> Unit): PermissionCore = apply { onForeverDenied = callback }

    fun ask() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onAccepted(permissions)
            return
        }
        val fragment = PermissionFragment()
        fragment.core = this
        activity.supportFragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNow()
        fragment.requestPermissions(missing.toTypedArray(), PermissionFragment.REQUEST_CODE)
    }

    internal fun onResult(fragment: Fragment, asked: Array<out String>, results: IntArray) {
        val granted = permissions.filter { it !in asked }.toMutableList()
        val denied = mutableListOf<String>()
        val foreverDenied = mutableListOf<String>()
        asked.forEachIndexed { i, permission ->
            when {
                results.getOrNull(i) == PackageManager.PERMISSION_GRANTED -> granted.add(permission)
                fragment.shouldShowRequestPermissionRationale(permission) -> denied.add(permission)
                else -> foreverDenied.add(permission)
            }
        }
        if (granted.isNotEmpty()) onAccepted(granted)
        if (denied.isNotEmpty()) onDenied(denied)
        if (foreverDenied.isNotEmpty()) onForeverDenied(foreverDenied)
    }
}

class PermissionFragment : Fragment() {
    internal var core: PermissionCore? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        core?.onResult(this, permissions, grantResults)
        core = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "kotlin-permissions"
        const val REQUEST_CODE = 23
    }
}
