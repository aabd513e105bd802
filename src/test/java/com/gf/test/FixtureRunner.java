package com.gf.test;

import org.junit.platform.testkit.engine.EngineTestKit;
import org.junit.platform.testkit.engine.Events;

import static org.junit.platform.engine.discovery.DiscoverySelectors.selectClass;

/**
 * Ejecuta una clase de prueba rota y devuelve los eventos de sus pruebas
 */
final class FixtureRunner {
    private FixtureRunner() {
    }

    static Events run(final Class<?> pCase) {
        return EngineTestKit.engine("junit-jupiter").selectors(selectClass(pCase)).execute().testEvents();
    }
}
