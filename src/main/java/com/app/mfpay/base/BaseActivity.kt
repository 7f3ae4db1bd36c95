package com.app.mfpay.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.app.mfpay.R
import com.app.mfpay.app.AppController
import com.app.mfpay.model.BaseModel
import com.app.mfpay.ui.auth.ActivityLogin
import com.birjuvachhani.locus.Locus
import com.google.android.gms.location.LocationRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.CustomToastBinding
import app.ui.binding.ErrorDialogBinding
import app.ui.binding.NoInternetDialogBinding
import listener.ActivityResultListener
import app.share2.Logger
import app.preference.PreferenceUtil
import util.ActivityKt
import utils.ProductNameFormatter
import utils.StringUtils
import utils.ViewUtils
import utils.openActivity
import app.ui.BaseViewModel

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var loadingDialog: Dialog
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var resultListener: ActivityResultListener? = null
    private var toast: Toast? = null

    private var countDownTimer: CountDownTimer? = null
    private var backPressHandler: (() -> Boolean)? = null

    private var created = false
    private var hooksRun = false

    var latitude = ""
    var longitude = ""

    companion object {
        // Request code for the location permission request
        private const val LOCATION_REQUEST_CODE = 11
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every screen is locked to portrait regardless of its manifest entry.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Logger.log("Previous request cancelled if any in last activity")
        // Drops requests still in flight from the previous screen so their responses do not reach
        // this one.
        AppController.getInstance().cancelPendingRequests()
        // Registered before the init hooks, so subclasses get the back handling by default and can
        // replace it by overriding canGoBack().
        registerBackPressHandler { canGoBack() }
        created = true
        initialize()
    }

    /**
     * Runs the screen's hooks once, from onCreate: view model, data and views, listeners,
     * observers, then the final setup. A call before onCreate or a second call does nothing.
     */
    fun initialize() {
        if (!created || hooksRun) return
        hooksRun = true
        initViewModel()
        initData()
        setupViews()
        initViews()
        setupListeners()
        bindListeners()
        setListeners()
        observeViewModel()
        observeData()
        setupContent()
        observeBankList()
        setupData()
        onSetupComplete()
    }

    fun setupScreen() = initialize()

    open fun initViewModel() {}
    open fun initData() {}
    open fun setupViews() {}
    open fun initViews() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun setListeners() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun setupContent() {}
    open fun observeBankList() {}
    open fun setupData() {}
    open fun onSetupComplete() {}
    open fun release() {}

    // Back hooks of the screens; each returns whether the back press goes on (see canGoBack).
    open fun onBackPressed2(): Boolean = true
    open fun handleBackPress(): Boolean = true
    open fun handleBackPressed(): Boolean = true
    open fun handleBack(): Boolean = true

    // Window setup: fullSize makes the window fill the screen.
    @JvmOverloads
    fun setupWindow(fullSize: Boolean = false) {
        if (fullSize) ActivityKt.setFullSize(this)
    }

    @JvmOverloads
    fun prepareWindow(fullSize: Boolean = false) = setupWindow(fullSize)

    override fun onDestroy() {
        super.onDestroy()
        release()
        hideToast()
    }

    override fun onStop() {
        super.onStop()
        hideToast()
    }

    /**
     * Registers an activity result callback that forwards the result to the custom listener.
     */
    fun registerResultLauncher() {
        // registerForActivityResult must be called before the activity reaches STARTED, so call
        // this from onCreate or initViews. If it is never called, the launcher stays null and
        // startActivityForResultWithCallback launches nothing.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            result->
            handleActivityResult(this, result)

        }
    }

    /**
     * Launches an activity for a result and forwards the result to the provided callback function.
     */
    fun setupLoader() = registerResultLauncher()

    fun startForResult(intent: Intent, myCallback: (Intent?, Int) -> Unit) =
        startActivityForResultWithCallback(intent, myCallback)

    fun startActivityForResultWithCallback(intent: Intent, myCallback: (Intent?, Int) -> Unit) {
        // Create an instance of the ActivityResultListener and assign it to the variable
        resultListener = object : ActivityResultListener {
            // Override the onActivityResult method to pass the result to the callback function
            override fun onActivityResult(data: Intent?, resultCode: Int) {
                // Only one listener is kept. A second launch before the first result arrives
                // replaces the first callback.
                myCallback(data, resultCode)
            }
        }
        // Launch the activity for a result using the launcher
        activityResultLauncher?.launch(intent)
    }

    /**
     * Helper function to handle the back pressed event for all APIs.
     */
    private fun handleBackPress(block: () -> Boolean, activity: BaseActivity) {
        // Returning true lets the back press go through the dispatcher. Returning false consumes
        // it.
        if (block()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /** Handles the activity result and forwards it to the callback listener if the activity has an intent. */
    private fun handleActivityResult(activity: BaseActivity, result: ActivityResult) {
        try {
            val resultCode = result.resultCode
            val intent = result.data
            // The result is forwarded only when this activity has a launching intent. Any
            // exception from the callback is swallowed.
            if (activity.intent != null) {
                activity.resultListener?.onActivityResult(intent, resultCode)
            }

        } catch (_: Exception) { }
    }

    // Registers a custom back press handler.
    fun registerBackPressHandler(block: () -> Boolean) {
        backPressHandler = block
        // onBackPressed reads backPressHandler on every version; on API 33 and above the system
        // callback is registered too, at priority 1000. Each call here adds another callback
        // rather than replacing the earlier one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = this
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                1000
            )  {
                handleBackPress(block, activity)
            }
        }
    }

    /**
     * Displays a bottom sheet with a specific status (e.g., success, failure, warning) and message.
     */
    fun showStatusSheet(remark: String, type: Int, finishOnClose: Boolean) {

        val binding = ErrorDialogBinding.inflate(layoutInflater)
        val dialogBinding = BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme)

        // Not cancelable, so the close button is the only way out. It finishes the activity when
        // finishOnClose is set.
        dialogBinding.setCancelable(false)
        dialogBinding.setContentView(binding.root)

        val activity = this
        binding.closeButton.setOnClickListener { view ->
            dialogBinding.dismiss()
            if (finishOnClose)
                activity.finish()
        }

        // Type codes: 1 is failure, 2 is success, 3 is warning, and any other value hides the
        // image. These differ from showToast, where 1 means success.
        when (type) {
            1 -> binding.image.setImageResource(R.drawable.ic_failed)
            2 -> binding.image.setImageResource(R.drawable.ic_success)
            3 -> binding.image.setImageResource(R.drawable.ic_warning)
            else -> ViewUtils.hideImage(binding.image)
        }

        binding.remark.text = remark
        dialogBinding.show()

    }

    private fun showNoInternetDialog() {
        val binding = NoInternetDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)

        dialog.setCancelable(false)

        configureDialog(dialog, binding, true)

        val activity = this
        binding.close.setOnClickListener { view ->
            dialog.dismiss()
            activity.onRetry()
        }

        dialog.show()

    }

    // Helper function to set up all dialog properties
    private fun configureDialog(
        dialog: Dialog,
        binding: ViewBinding,
        fullScreen: Boolean
    ) {
        dialog.window!!.apply {
            // requestFeature has to run before setContentView, because the framework rejects a
            // feature request once content has been added.
            requestFeature(Window.FEATURE_NO_TITLE)
            setGravity(Gravity.CENTER)
            dialog.setContentView(binding.root)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            if (fullScreen) {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Requests the location permission if needed and, when location is available,
     * shows a loading dialog for a few seconds together with a waiting message.
     */
    private fun checkLocationServices(){

        var count = 0

        var gpsLocationPermissionGranted = false
        var networkLocationPermissionGranted = false

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ), LOCATION_REQUEST_CODE
            )
        } else
            count += 1

        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        try {
            gpsLocationPermissionGranted = locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )

        } catch (e: Exception) {
            ProductNameFormatter.logError(e)
        }

        try {
            networkLocationPermissionGranted = locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        } catch (e: Exception) {
            ProductNameFormatter.logError(e)
        }

        if (gpsLocationPermissionGranted && networkLocationPermissionGranted) {
            count += 1
        }

        // count reaches 2 only when a location permission is already granted and both the GPS and
        // network providers are enabled. While the permission request is still pending, no loader
        // or toast is shown.
        if (count == 2) {

            showLoading()

            // Hides the loader after 5 s (5000 ms total, 1000 ms ticks) in case no location result
            // arrives first.
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    hideLoading()
                }
            }
            countDownTimer?.start()

            showToast("Please enable wifi and wait we are we are fetching your current location", 2)
        }
    }

    private fun stopLocationTimer() {
        // The loader is hidden here only if a timer was created. Without a timer, any loader shown
        // elsewhere stays up.
        countDownTimer?.let {
            it.cancel()
            hideLoading()
        }
    }

    /**
     * Requests high-accuracy updates every 1000 ms and does not wait for an accurate fix.
     */
    private fun buildLocationRequest(): LocationRequest =

        LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000)
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(1000)
            .setMaxUpdateDelayMillis(1000)
            .build()


    /**
     * Retrieves the device's current location coordinates using the Locus library.
     * It updates latitude, longitude
     * and, when checkServices is set, shows a success toast.
     */
    fun getLocationCoordinates(checkServices: Boolean = false) {

        // Check and request necessary location services/permissions
        if (checkServices) {
            checkLocationServices()
        }

        // Build a high accuracy location request
        val locationRequest = buildLocationRequest()

        // Wrap the request in an intent extra
        Intent(this, BaseActivity::class.java).apply {
            putExtra("request", locationRequest)
        }

        // Fetch the current location using Locus library
        Locus.getCurrentLocation(this) { result ->
            stopLocationTimer()
            // Every result cancels the 5 s timer first, so the loader closes as soon as Locus
            // answers.
            if (result.location != null) {
                // If the location is available, update latitude and longitude
                latitude = "" + result.location!!.latitude
                longitude = "" + result.location!!.longitude

                // Stored as strings so other screens can read the last known coordinates.
                PreferenceUtil.putString("device_latitude" , latitude)
                PreferenceUtil.putString("device_longitude" , longitude)

                Logger.log("Lat  : $latitude, Long : $longitude")

                if (checkServices) {
                    showToast("Location Fetched successfully please continue", 1)
                }

            } else {

                Logger.log("location permission error")

                // A failure clears the coordinates, so callers see empty strings rather than a
                // stale position.
                latitude = ""
                longitude = ""
                var error = "" + result.error?.message

                // Errors containing "denied" or "resolution" are shown as a single permission
                // message.
                if (error.contains("denied") || error.contains("resolution")) {
                    error = "Permission denied"
                }

                showToast(error, 2)
            }
        }
    }

    /**
     * Shows a custom toast message; an UNAUTHORIZED message shows the session expired sheet instead.
     */
    @JvmOverloads
    fun showMessage(message: String?, type: Int = 0) = showToast(message, type)

    fun showAlert(remark: String, type: Int, finishOnClose: Boolean) = showStatusSheet(remark, type, finishOnClose)

    fun showMessageDialog(remark: String, type: Int, finishOnClose: Boolean) = showStatusSheet(remark, type, finishOnClose)

    @JvmOverloads
    fun showToast(message: String?,type: Int = 0) {

        // Cancelling first keeps at most one custom toast on screen. A null message only hides the
        // previous toast.
        hideToast() // Ensure any previous toast is hidden.
        if (message != null) {
            // Any message containing UNAUTHORIZED is treated as an expired session and routed to
            // the logout sheet instead of a toast.
            if (message.contains("UNAUTHORIZED")) {
                showFailureSheet(resources.getString(R.string.session_expired))
                return
            }

            val binding = CustomToastBinding.inflate(LayoutInflater.from(this))

            // Type codes: 1 is success, 2 is warning, and anything else is failure.
            when(type){
                1-> binding.errorImage.setImageResource(R.drawable.ic_success)
                2-> binding.errorImage.setImageResource(R.drawable.ic_warning)
                else-> binding.errorImage.setImageResource(R.drawable.ic_failed)
            }


            binding.message.text = message

            toast = Toast(this)
            toast!!.duration = Toast.LENGTH_SHORT
            toast!!.setGravity(Gravity.FILL, 0, 0)
            toast!!.setView(binding.root)
            toast!!.show()
        }
    }

    /**
     * Cancels the current toast, if any.
     */
    private fun hideToast() {
        try {
            toast?.cancel()
        } catch (e: Exception) {
            ProductNameFormatter.logError(e, "hideToast")
        }
    }

    /**
     * Shows the session expired sheet and opens the login screen when it is closed.
     */
    private fun showFailureSheet(message: String?) {

        // Pending requests are cancelled so no more responses arrive for the expired session.
        AppController.getInstance().cancelPendingRequests()
        val binding = ErrorDialogBinding.inflate(layoutInflater)
        val dialogBinding = BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme)

        dialogBinding.setCancelable(false)
        dialogBinding.setContentView(binding.root)

        ViewUtils.resetImage(binding.image)
        binding.image.setImageResource(R.drawable.ic_failed)

        val activity = this
        binding.closeButton.setOnClickListener { view ->
            dialogBinding.dismiss()
            // Closing the sheet wipes stored preferences, opens login, and finishAffinity clears
            // this task's activities so back cannot return to them.
            PreferenceUtil.clearAll()
            activity.openActivity(ActivityLogin::class.java)
            activity.finishAffinity()
        }

        binding.remark.text = message
        binding.closeButton.text = activity.resources.getString(R.string.okay)
        dialogBinding.show()

    }

    /**
     * Observes LiveData from the provided ViewModel and updates the error, message, and loading UI elements.
     */
    @JvmOverloads
    fun viewModelDefault(baseViewModel: BaseViewModel, finishOnClose: Boolean = false) {
        // The observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        baseViewModel.errorMessage.observe(this, { s: BaseModel -> this.handleModelStatus(s, finishOnClose) })
        baseViewModel.message.observe(this, { s: String -> this.showToast(s, 0) })
        baseViewModel.loading.observe(this, { s: Boolean ->
            if (s) this.showLoading()
            else this.hideLoading()
        })
    }

    // The names the screens call viewModelDefault by.
    @JvmOverloads
    fun bindViewModel(vm: BaseViewModel, finishOnClose: Boolean = false) = viewModelDefault(vm, finishOnClose)

    @JvmOverloads
    fun observeLoading(vm: BaseViewModel, finishOnClose: Boolean = false) = viewModelDefault(vm, finishOnClose)

    @JvmOverloads
    fun observeBaseViewModel(vm: BaseViewModel, finishOnClose: Boolean = false) = viewModelDefault(vm, finishOnClose)

    @JvmOverloads
    fun bind(vm: BaseViewModel, finishOnClose: Boolean = false) = viewModelDefault(vm, finishOnClose)

    @JvmOverloads
    fun observeViewModel(vm: BaseViewModel, finishOnClose: Boolean = false) = viewModelDefault(vm, finishOnClose)

    @JvmOverloads
    fun setupViewModel(vm: BaseViewModel, finishOnClose: Boolean = false) = viewModelDefault(vm, finishOnClose)

    fun observeViewModelDefault(){

    }

    // Not getUserId(): Context has a getUserId() of its own.
    fun loginUserId(): String = PreferenceUtil.getString("user_id")

    fun getUserToken(): String = PreferenceUtil.getToken()

    /**
     * Without a stored user id and token (or when told the session is gone) shows the session
     * expired sheet, which leads to login.
     */
    @JvmOverloads
    fun checkSession(expired: Boolean = false) {
        if (expired || StringUtils.isEmpty(loginUserId()) || StringUtils.isEmpty(getUserToken()))
            showFailureSheet(resources.getString(R.string.session_expired))
    }

    /**
     * Shows the sheet or dialog that matches the status of the given model.
     */
    fun handleModelStatus(baseModel: BaseModel, finishOnClose: Boolean) {
        ProductNameFormatter.execute {
            // The status comparisons are exact and case-sensitive. Any status other than these two
            // shows a failure sheet with the model's message.
            if (baseModel.status == "UNAUTHORIZED") {
                showFailureSheet(baseModel.message)
            } else if (baseModel.status == "Internet") {
                showNoInternetDialog()
            } else {
                showStatusSheet(baseModel.message, 1, finishOnClose)
            }
        }
    }

    /**
     * Displays a loading dialog with a progress indicator.
     */
    fun showLoading() {
        createLoadingDialog()
    }

    /**
     * Hides the loading dialog if it is currently visible.
     */
    fun hideLoading() {
        // lateinit throws if the dialog is read before assignment, so the isInitialized check
        // guards calls made before any loader exists.
        if (::loadingDialog.isInitialized)
            if (loadingDialog.isShowing)
                loadingDialog.dismiss()
    }

    /**
     * Creates a loading dialog with a progress indicator.
     */
    private fun createLoadingDialog() {
        // Any existing loader is dismissed before a new one is created, so repeated showLoading
        // calls never stack dialogs.
        hideLoading()

        loadingDialog = Dialog(this)
        loadingDialog.apply {
            // requestWindowFeature must come before setContentView, for the same reason as in
            // configureDialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setGravity(Gravity.CENTER)
            setCancelable(false)
            setContentView(R.layout.dialog_progress)
            window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        loadingDialog.show()
    }

    /**
     * Override of onBackPressed for API levels below 33.
     */
    final override fun onBackPressed() {
        // A false result from the handler blocks the back press. A null handler or a true
        // result falls through to the default behaviour.
        if (backPressHandler?.invoke() == false) {
            return
        }
        super.onBackPressed()
    }

    // Overriding the attachBaseContext() method
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase) // Calling the parent class implementation
    }

    // Called when the user closes the no internet dialog
    open fun onRetry() {}

    // Decides whether a back press is handled normally
    open fun canGoBack(): Boolean {
        // True unless a screen's back hook handles the press itself.
        return onBackPressed2() && handleBackPress() && handleBackPressed() && handleBack()
    }

    fun closeActivity() {
        finish()
    }

    fun closeScreen() = closeActivity()

    fun finishActivity() = closeActivity()

    // A screen's back arrow: leaves the screen.
    open fun goBack() = finish()

    open fun navigateBack() = goBack()

}
