package feedback.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.i_2
import com.lorrovia.sdk.ubform.sdk.form.FormViewPager
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.view.FormView
import com.lorrovia.sdk.ubform.sdk.passiveForm.e_2
import injection.ComponentRegistry
import injection.resolve
import presenter.FormPresenter
import presenter.PassiveFormPresenter
import util.EdgeToEdge
import kotlin.math.max

class FormFragment : BaseFormFragment() {

    /**
     * Resolved lazily, so the registry is first queried when the presenter is created.
     */
    private val passiveFormHolder by lazy { ComponentRegistry.component().resolve(e_2::class.java) }
    override val self: FormFragment = this

    override fun onFormHidden() {
        // Nothing to do
    }

    /**
     * The presenter is built from formModel's pages, so it reflects whichever model is current at
     * that point.
     */
    override fun createFormPresenter(): FormPresenter = PassiveFormPresenter(formModel.pages, passiveFormHolder)

    /**
     * Lifecycle methods implementation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard hidden on entry and resizes the window when it does open.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Only set the form model when none is set yet
        if (LorroviaInternal.b().c() == null) {
            LorroviaInternal.b().m(formModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A saved model replaces the current one; the !! throws if the key holds no parcelable.
        if (savedInstanceState?.containsKey("savedModel") == true) {
            formModel = savedInstanceState.getParcelable("savedModel")!!
        }

        // Only restore the saved form id when none is set yet.
        if (savedInstanceState != null && formId == null) {
            formId = savedInstanceState.getString("savedFormId")
        }

        return FormView(requireContext(), pageAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // As in onDestroyView, this clears only a stored model equal to formModel.
        val model = LorroviaInternal.b().c()
        if (model != null && model == formModel) {
            LorroviaInternal.b().m(null)
        }
    }

    override fun onDestroyView() {
        // Remove the insets listener set in onViewCreated
        if (EdgeToEdge.isEnabled(this)) {
            view?.rootView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        }
        val model = LorroviaInternal.b().c()
        // Clears only when the stored model is this fragment's own, so another form's model stays
        // in place.
        if (model != null && model == formModel) {
            LorroviaInternal.b().m(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Edge-to-edge: pad the form for the window insets
        if (EdgeToEdge.isEnabled(this)) {
            Log.d("E2E", "Edge-to-Edge is ENABLED")

            // Set on the root view, so onDestroyView must clear it on that same root view.
            ViewCompat.setOnApplyWindowInsetsListener(view.rootView) { v, insets ->
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.i())
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.d())

                // Use the larger of the two bottom insets as padding
                val maxInsets = max(statusBarInsets.d, navigationBarInsets.d)

                // Looked up on every insets pass, and used without a null check.
                val formContainer = view.findViewById<FormViewPager>(i_2.k)
                // Pad only when the root view has no bottom padding of its own
                if (v.paddingBottom <= 0) {
                    formContainer.setPadding(0, 0, 0, maxInsets)
                }

                // Returning CONSUMED stops these insets from being passed on to child views.
                WindowInsetsCompat.CONSUMED
            }

            ViewCompat.k0(view.rootView)
        }
    }

    // Factory for creating new instances of the fragment depending on the available arguments
    companion object Factory {
        /**
         * Model and flag go into the arguments, so they are restored when the system recreates the
         * fragment.
         */
        fun newInstance(
            model: FormModel,
            isPlayStoreAvailable: Boolean
        ): FormFragment {
            return FormFragment().apply {
                arguments = BaseFormFragment.createArguments(model, isPlayStoreAvailable)
            }
        }
    }
}
