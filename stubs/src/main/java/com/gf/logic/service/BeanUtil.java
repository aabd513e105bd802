// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.logic.service;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Da acceso a los beans del contexto desde código que no es un bean
 */
public class BeanUtil implements ApplicationContextAware {
    private static ApplicationContext context;

    /**
     * Guarda el contexto para toda la JVM
     *
     * @param pContext el contexto de la aplicación
     */
    @Override
    public void setApplicationContext(final ApplicationContext pContext) {
        context = pContext;
    }

    /**
     * Obtiene un bean del contexto
     *
     * @param pType tipo del bean
     * @return el bean
     * @param <T> tipo del bean
     */
    public static <T> T getBean(final Class<T> pType) {
        return context.getBean(pType);
    }
}
