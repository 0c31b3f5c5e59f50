package chi.mobile.app.initializer

import android.content.Context

import unnamed.AppContextHolder
import unnamed.BackgroundRunner
import unnamed.Completion
import unnamed.ContainerComponent
import unnamed.DependencyContainer
import unnamed.DependencyScope
import unnamed.Globals
import unnamed.Injection
import unnamed.NamedQualifier
import unnamed.PathRule
import unnamed.PriorityDefaults
import unnamed.ShieldCallback
import unnamed.ShieldEvent
import unnamed.ShieldLog
import unnamed.ShieldStartTask
import unnamed.StartupInitializer
import unnamed.Throwables
import unnamed.TypeReferences
import unnamed.Utils

class NorvoMexInitializer : StartupInitializer, ContainerComponent {
    override fun getContainer(): DependencyContainer = Globals.container()

    override fun dependencies() = Utils.singletonList(
        KoinInitializer::class.java
    )

    override fun create(context: Context): Any? {
        val qualifier = NamedQualifier("userAgent")
        val rootScope = Globals.container().scopeRegistry.rootScope as DependencyScope
        val stringType = TypeReferences.of(String::class.java)
        // The lookup uses the String type together with the "userAgent" name, so a String bound
        // under a different name is not returned.
        val userAgent = rootScope.resolve(stringType, null, qualifier) as String
        val norvoMexContext = Injection.resolve(
            AppContextHolder::class.java,
            Globals.container().scopeRegistry.rootScope as DependencyScope, null, null
        ) as AppContextHolder
        val appContext = norvoMexContext.context
        val listener = ShieldCallback(4, norvoMexContext)

        // Protect every path
        val builder = Utils.newListBuilder()
        val patterns = arrayOf("/*")
        builder.add(PathRule(10, *patterns))
        // The builder holds one rule, so rules is a one-element array. copyOf gives the task its
        // own array, separate from rules.
        val rules = (Utils.buildList(builder) as List<PathRule>).toTypedArray()
        val rulesCopy = rules.copyOf()
        val priority = PriorityDefaults.current

        try {
            val logger = ShieldLog.logger
            ShieldLog.log(
                ShieldEvent.MSInit,
                StringBuilder("Initializing; Priority ").append("LOW").append(" and listener attached")
                    .toString()
            )
            BackgroundRunner.run(ShieldStartTask(appContext, userAgent, listener, rulesCopy, 3))
        } catch (e: Exception) {
            val logger = ShieldLog.logger
            // The exception is turned into text for the log entry before the same exception is
            // rethrown unchanged.
            val trace = Throwables.describe(e)
            ShieldLog.log(ShieldEvent.ExceptionMSInit, trace)
            throw e
        }
        return Completion.INSTANCE
    }
}
