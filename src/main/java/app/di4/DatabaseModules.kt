/*
 * Declares the Koin storage graph: one shared unstructured database, built from an injected
 * dependency, plus its DAO.
 */
package app.di4

import com.lormeria.bardeen.core.persistence.unstructureddata.BardeenUnstructuredDatabase
import unstructured.UnstructuredDao
import org.koin.dsl.module

class DatabaseModules {
    val databaseModule = module {
        single { BardeenUnstructuredDatabase.create(get()) }
        // Registered as a factory, so each injection asks the single database for its DAO again.
        factory<UnstructuredDao> { get<BardeenUnstructuredDatabase>().getUnstructuredDao() }
    }

    fun getModules() = listOf(
        databaseModule
    )

    companion object {
        fun create() = DatabaseModules()
    }
}
