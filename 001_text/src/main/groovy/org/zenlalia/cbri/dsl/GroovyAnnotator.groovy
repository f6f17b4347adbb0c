/*
 * Runs a Groovy script from the classpath as a UIMA annotator. The script is compiled once and run
 * on each CAS, with the JCas bound as 'jcas' and handed to UIMAUtil.
 */
package org.zenlalia.cbri.dsl

import org.apache.uima.UimaContext
import org.apache.uima.fit.component.JCasAnnotator_ImplBase
import org.apache.uima.fit.descriptor.ConfigurationParameter
import org.apache.uima.jcas.JCas
import org.apache.uima.resource.ResourceInitializationException

class GroovyAnnotator extends JCasAnnotator_ImplBase {

    static final String PARAM_SCRIPT_FILE = 'scriptFile'

    @ConfigurationParameter(name = PARAM_SCRIPT_FILE, mandatory = true)
    String scriptFile

    Script script

    @Override
    void initialize(UimaContext context) throws ResourceInitializationException {
        super.initialize(context)
        script = parseScript(scriptFile)
    }

    static Script parseScript(String path) {
        URL url = GroovyAnnotator.classLoader.getResource(path)
        if (url == null)
            throw new ResourceInitializationException(new FileNotFoundException(path))
        new GroovyShell(GroovyAnnotator.classLoader).parse(url.toURI())
    }

    @Override
    void process(JCas jcas) {
        UIMAUtil.setJCas(jcas)
        script.binding = new Binding(jcas: jcas)
        script.run()
    }
}
