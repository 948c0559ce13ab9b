-- The symptom reports of person persondetailsid in the order entered: eventdate, eventtime, fever,
-- cough, breathlessness, soarthroat, bodypains, headache, severity, retunrabroad, contactcovidpat,
-- others_specify, message "success"; none: one row of empty values with message "failure".
SELECT COALESCE(s.eventdate, '') AS eventdate, COALESCE(s.eventtime, '') AS eventtime, COALESCE(s.fever, '') AS fever,
       COALESCE(s.cough, '') AS cough, COALESCE(s.breathlessness, '') AS breathlessness,
       COALESCE(s.soarthroat, '') AS soarthroat, COALESCE(s.bodypains, '') AS bodypains,
       COALESCE(s.headache, '') AS headache, COALESCE(s.severity, '') AS severity,
       COALESCE(s.retunrabroad, '') AS retunrabroad, COALESCE(s.contactcovidpat, '') AS contactcovidpat,
       COALESCE(s.others_specify, '') AS others_specify,
       CASE WHEN s.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN symptom s ON CAST(s.person_id AS VARCHAR) = :persondetailsid
 ORDER BY s.id;
