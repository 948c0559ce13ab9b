-- Which sections of person personaldetailsid are done: addressdetails, travelhistory,
-- closecontactdtls, socialcontactdtls, reportsymptoms, each "Filled" once anything is stored for
-- it, else "Need to be Filled".
SELECT CASE WHEN EXISTS (SELECT 1 FROM person_address a WHERE a.person_id = p.id) THEN 'Filled' ELSE 'Need to be Filled' END AS addressdetails,
       CASE WHEN EXISTS (SELECT 1 FROM travel_history t WHERE t.person_id = p.id) THEN 'Filled' ELSE 'Need to be Filled' END AS travelhistory,
       CASE WHEN EXISTS (SELECT 1 FROM close_contact c WHERE c.person_id = p.id) THEN 'Filled' ELSE 'Need to be Filled' END AS closecontactdtls,
       CASE WHEN EXISTS (SELECT 1 FROM social_contact s WHERE s.person_id = p.id) THEN 'Filled' ELSE 'Need to be Filled' END AS socialcontactdtls,
       CASE WHEN EXISTS (SELECT 1 FROM symptom y WHERE y.person_id = p.id) THEN 'Filled' ELSE 'Need to be Filled' END AS reportsymptoms
  FROM (VALUES 1) v
  LEFT JOIN person p ON CAST(p.id AS VARCHAR) = :personaldetailsid;
