package org.zenlalia.cbri.cancer.type;

import org.apache.ctakes.typesystem.type.textsem.IdentifiedAnnotation_Type;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/** 
 * @generated */
public class DictionaryIdentifiedAnnotation_Type extends IdentifiedAnnotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;} 
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (DictionaryIdentifiedAnnotation_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = DictionaryIdentifiedAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new DictionaryIdentifiedAnnotation(addr, DictionaryIdentifiedAnnotation_Type.this);
  			   DictionaryIdentifiedAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new DictionaryIdentifiedAnnotation(addr, DictionaryIdentifiedAnnotation_Type.this);
  	  }
    };
  /** @generated */
  public final static int typeIndexID = DictionaryIdentifiedAnnotation.typeIndexID;
  /** @generated 
     @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation");
 
  /** @generated */
  final Feature casFeat_dictSource;
  /** @generated */
  final int     casFeatCode_dictSource;
  /** @generated */ 
  public int getDictSource(int addr) {
        if (featOkTst && casFeat_dictSource == null)
      jcas.throwFeatMissing("dictSource", "org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation");
    return ll_cas.ll_getRefValue(addr, casFeatCode_dictSource);
  }
  /** @generated */    
  public void setDictSource(int addr, int v) {
        if (featOkTst && casFeat_dictSource == null)
      jcas.throwFeatMissing("dictSource", "org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation");
    ll_cas.ll_setRefValue(addr, casFeatCode_dictSource, v);}
    
  
 
  /** @generated */
  public DictionaryIdentifiedAnnotation_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_dictSource = jcas.getRequiredFeatureDE(casType, "dictSource", "org.apache.uima.conceptMapper.DictTerm", featOkTst);
    casFeatCode_dictSource  = (null == casFeat_dictSource) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_dictSource).getCode();

  }
}
