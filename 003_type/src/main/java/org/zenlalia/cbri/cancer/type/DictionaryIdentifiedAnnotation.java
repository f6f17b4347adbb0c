package org.zenlalia.cbri.cancer.type;

import org.apache.ctakes.typesystem.type.textsem.IdentifiedAnnotation;
import org.apache.uima.conceptMapper.DictTerm;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class DictionaryIdentifiedAnnotation extends IdentifiedAnnotation {

  /** @generated
   * @ordered  */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(DictionaryIdentifiedAnnotation.class);
  /** @generated
   * @ordered  */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   *  @generated
   * @ordered  */
  protected DictionaryIdentifiedAnnotation() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   *  @generated */
  public DictionaryIdentifiedAnnotation(
    final int addr,
    final TOP_Type type ) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public DictionaryIdentifiedAnnotation(
    final JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated modifiable */
  public DictionaryIdentifiedAnnotation(
    final JCas jcas,
    final int begin,
    final int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** <!-- begin-user-doc -->
  * if this object has data members which cannot be automatically
  * written to and read from xmi serialization, this method handles
  * the writing and reading of the extra data members
  * <!-- end-user-doc -->
  @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
  //*--------------*
  //* Feature: dictSource

  /** getter for dictSource - gets
   * used to hold the DictTerm
   * @generated
   * @return value of the feature 
   */
  public DictTerm getDictSource() {
    if (DictionaryIdentifiedAnnotation_Type.featOkTst && ((DictionaryIdentifiedAnnotation_Type)jcasType).casFeat_dictSource == null)
      jcasType.jcas.throwFeatMissing("dictSource", "org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation");
    return (DictTerm)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((DictionaryIdentifiedAnnotation_Type)jcasType).casFeatCode_dictSource)));}
    
  /** setter for dictSource - sets used to hold the DictTerm 
   * @generated
   * @param v value to set into the feature 
   */
  public void setDictSource(DictTerm v) {
    if (DictionaryIdentifiedAnnotation_Type.featOkTst && ((DictionaryIdentifiedAnnotation_Type)jcasType).casFeat_dictSource == null)
      jcasType.jcas.throwFeatMissing("dictSource", "org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation");
    jcasType.ll_cas.ll_setRefValue(addr, ((DictionaryIdentifiedAnnotation_Type)jcasType).casFeatCode_dictSource, jcasType.ll_cas.ll_getFSRef(v));}    
   
  }
