/*
 * Runs ProductServiceTest variants through the JUnit engine; their service drops the name in
 * mapData. It checks that testMapData, testGet and testModify each fail naming that field, and
 * that turning off the get check makes testGet pass instead.
 */
package com.gf.test;

import com.gf.example.ProductServiceTest;
import com.gf.example.dto.ProductDTO;
import com.gf.example.model.entities.Product;
import com.gf.example.service.ProductService;

import org.assertj.core.api.Condition;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.platform.testkit.engine.Event;

import static org.junit.platform.testkit.engine.EventConditions.event;
import static org.junit.platform.testkit.engine.EventConditions.finishedSuccessfully;
import static org.junit.platform.testkit.engine.EventConditions.finishedWithFailure;
import static org.junit.platform.testkit.engine.EventConditions.test;
import static org.junit.platform.testkit.engine.TestExecutionResultConditions.message;

/**
 * Prueba que AbstractServiceTest falla con un servicio que pierde un campo
 */
class ServiceBaseTest {
    /**
     * Matches a failure whose message mentions the dropped name field.
     */
    private static final Condition<Event> NAME_DIFFERS = finishedWithFailure(message(m -> m.contains("name")));

    @Test
    void droppedFieldFailsMapGetAndModify() {
        FixtureRunner.run(DroppedNameCase.class).assertThatEvents()
                .haveExactly(1, event(test("testMapData"), NAME_DIFFERS))
                .haveExactly(1, event(test("testGet"), NAME_DIFFERS))
                .haveExactly(1, event(test("testModify"), NAME_DIFFERS));
    }

    @Test
    void disabledGetIsSkipped() {
        FixtureRunner.run(NoGetCase.class).assertThatEvents()
                .haveExactly(1, event(test("testGet"), finishedSuccessfully()))
                .haveExactly(1, event(test("testMapData"), NAME_DIFFERS));
    }

    static class DroppedNameCase extends ProductServiceTest {
        @BeforeEach
        void dropName() {
            // JUnit runs the inherited setUp first, so this replaces the service prepared there
            // and reuses the repository the base already holds.
            prepareBasicMock(repository, new ProductService(repository) {
                @Override
                public ProductDTO mapData(final Product pEntity) {
                    final ProductDTO result = super.mapData(pEntity);
                    // Clears the name on every mapped result. get and modify also return their
                    // results through mapData, so they lose the name too.
                    result.setName(null);
                    return result;
                }
            });
        }
    }

    static class NoGetCase extends DroppedNameCase {
        NoGetCase() {
            // Set in the constructor, so it holds before any @BeforeEach runs. testGet then
            // finishes successfully, while testMapData still fails.
            methodGetEnabled = false;
        }
    }
}
